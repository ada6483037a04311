/*
 * Wraps a concrete player with audio focus and headphone-unplug handling. play asks for focus and,
 * only when it is granted, registers the becoming-noisy receiver before starting. pause drops the
 * receiver but keeps focus, and stop gives up both. The focus listener turns focus changes into
 * the subclass's temporary pause, resume, ducked volume or focus-loss pause, guided by the stored
 * audio focus setting.
 */
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

import app.alarm2.Preference;

import enums.AudioFocusAction;

/**
 * Base of the app's player: audio focus and the becoming-noisy receiver around play, pause and
 * stop; the subclass does the playing.
 */
public abstract class MediaPlayer {
    /** True while a pause is under way, so a stopped state then keeps the service. */
    public static boolean isPausing;

    private final Context context;
    private final AudioManager audioManager;
    /**
     * Set only when a transient loss paused a playing stream, so the next gain resumes only in
     * that case.
     */
    private boolean playOnFocusGain;
    /**
     * Tracks the receiver so register and unregister each run at most once per cycle, since
     * unregistering a receiver that is not registered throws.
     */
    private boolean noisyRegistered;
    /**
     * Guards play against the re-entry through replayCurrent that is described on play.
     */
    private boolean replaying;

    /** What the user chose for another app taking the audio (the settings' audio focus row). */
    private static AudioFocusAction focusAction() {
        return AudioFocusAction.Companion.fromValue(Integer.parseInt(new Preference("key_audio_focus_action").getValue()));
    }

    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        // Negative changes are losses and follow the setting. Gains always take the PAUSE path, so
        // a NOTHING or STOP setting never blocks the volume restore and resume below.
        AudioFocusAction action = change < 0 ? focusAction() : AudioFocusAction.PAUSE;
        if (action == AudioFocusAction.NOTHING) {
            return;
        }
        // With STOP, a transient loss also goes to pauseForFocusLoss, so playOnFocusGain stays
        // false and the stream does not come back on gain; ducking still only lowers the volume.
        if (action == AudioFocusAction.STOP && change != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            pauseForFocusLoss();
            return;
        }
        switch (change) {
            case AudioManager.AUDIOFOCUS_GAIN:
                setVolume(1f);
                if (playOnFocusGain) {
                    resumeTemporary();
                }
                playOnFocusGain = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducked to a fifth of full volume; the gain case puts it back to 1.
                setVolume(0.2f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    playOnFocusGain = true;
                    pauseTemporary();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pauseForFocusLoss();
                break;
            default:
                break;
        }
    };

    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isPlaying()) {
                pause();
            }
        }
    };

    public MediaPlayer(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Plays the current media: replayCurrent prepares its stream when needed and comes back here,
     * and that inner call starts it.
     */
    public final void play() {
        if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            registerNoisyReceiver();
            // On the first pass with media, replayCurrent prepares the stream and re-enters play
            // with replaying set, so the inner call reaches onPlay. The finally clears the flag
            // even if preparing throws.
            if (!replaying && getCurrentMedia() != null) {
                replaying = true;
                try {
                    replayCurrent();
                } finally {
                    replaying = false;
                }
            } else {
                onPlay();
            }
        }
    }

    public final void pause() {
        // The flag is static, so it is shared by all players; the finally clears it even when
        // onPause throws.
        isPausing = true;
        try {
            unregisterNoisyReceiver();
            onPause();
        } finally {
            isPausing = false;
        }
    }

    public final void stop() {
        // Focus is given up first, so no focus callback can resume or duck the player while it
        // stops.
        audioManager.abandonAudioFocus(focusListener);
        unregisterNoisyReceiver();
        onStop();
    }

    /** A suppressed player (its service is going) stops. */
    public void setSuppressed(boolean suppressed) {
        // Passing false leaves the player as it is.
        if (suppressed) {
            stop();
        }
    }

    private void registerNoisyReceiver() {
        if (!noisyRegistered) {
            context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyRegistered) {
            context.unregisterReceiver(noisyReceiver);
            noisyRegistered = false;
        }
    }

    public abstract void setBufferSize(int bufferSize);

    public abstract void setCurrentMedia(MediaMetadataCompat metadata);

    public abstract MediaMetadataCompat getCurrentMedia();

    public abstract int getPlaybackState();

    public abstract boolean isPaused();

    public abstract boolean isPlaying();

    protected abstract void onStop();

    protected abstract void onPlay();

    protected abstract void onPause();

    public abstract void pauseTemporary();

    public abstract void resumeTemporary();

    public abstract void replayCurrent();

    public abstract void setVolume(float volume);

    public abstract void pauseForFocusLoss();

    protected abstract void publishState();
}
