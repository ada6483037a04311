package playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** What the player reports to its service. */
public abstract class MediaPlayerListener {

    /**
     * Each final setter hands its value straight to the matching abstract hook, so a player
     * reports through these entry points and subclasses only implement the hooks.
     */
    public final void setMetadata(MediaMetadataCompat metadata) {
        onMetadataChanged(metadata);
    }

    public final void setAudioSessionId(int audioSessionId) {
        onAudioSessionIdChanged(audioSessionId);
    }

    public final void setPlaybackState(PlaybackStateCompat state) {
        onPlaybackStateChanged(state);
    }

    /** The state again with the line under the title (the stream's artist, or a status). */
    public final void publishState(PlaybackStateCompat state, String artist) {
        // The hook's second parameter is named errorMessage but receives this artist or status
        // line.
        onPlaybackInfoChanged(state, artist);
    }

    public abstract void onMetadataChanged(MediaMetadataCompat metadata);

    public abstract void onAudioSessionIdChanged(int audioSessionId);

    public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

    public abstract void onPlaybackInfoChanged(PlaybackStateCompat state, String errorMessage);
}
