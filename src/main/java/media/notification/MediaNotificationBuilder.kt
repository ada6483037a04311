/*
 * Builds the ongoing playback notification for the music service. The four transport actions are
 * created once, and any leftover notifications are cancelled when the builder is constructed.
 * createNotification works out whether playback is active and passes that to buildNotification.
 * buildNotification makes sure the channel exists on Oreo and newer, sets the title, text, tap
 * intent and dismiss intent, and adds previous, play-or-pause and next in that order. It then
 * applies MediaStyle, except on Huawei devices below Marshmallow. The compact-view indices 0, 1
 * and 2 depend on that action order.
 */
package media.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.alarm2.Preference
import app.radio.util.MediaPlayerUtils
import app.radio.util.RadioUtils
import com.cylerex.ptradio.R
import com.cylerex.skradio.activities.MainActivity
import com.cylerex.skradio.services.MusicService
import java.util.Locale

class MediaNotificationBuilder(private val service: MusicService) {
    val notificationManager: NotificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Each media-button PendingIntent is built once here and reused by every notification. Only
     * the middle slot changes between builds, swapping pauseAction and playAction.
     */
    private val playAction = NotificationCompat.Action(
        R.drawable.ic_play_arrow,
        service.getString(R.string.label_play),
        MediaPlayerUtils.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY)
    )

    private val pauseAction = NotificationCompat.Action(
        R.drawable.ic_pause,
        service.getString(R.string.label_pause),
        MediaPlayerUtils.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE)
    )

    private val nextAction = NotificationCompat.Action(
        R.drawable.ic_skip_next,
        service.getString(R.string.label_next),
        MediaPlayerUtils.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
    )

    private val previousAction = NotificationCompat.Action(
        R.drawable.ic_skip_previous,
        service.getString(R.string.label_previous),
        MediaPlayerUtils.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    )

    init {
        // Cancel all notifications to handle the case where the Service was killed and
        // restarted by the system.
        notificationManager.cancelAll()
    }

    companion object {
        @JvmStatic
        var active: Boolean = false
    }

    private fun buildNotification(
        state: PlaybackStateCompat,
        playing: Boolean,
        mediaDescription: MediaDescriptionCompat?,
        contentText: String?,
        token: MediaSessionCompat.Token?
    ): NotificationCompat.Builder {
        // Oreo or newer needs a notification channel
        if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.O))
            // createChannel returns early when the channel already exists, so calling it on every
            // build adds no duplicate channels.
            createChannel()
        val builder =
            NotificationCompat.Builder(service, "com.cylerex.skradio.channel")

        builder
            .setSmallIcon(R.drawable.ic_music_note_24px)
            .setContentIntent(createContentIntent())

        // if mediaDescription is null this is most likely the first ever start of the app
        val title = mediaDescription?.title ?: service.getString(R.string.app_name)
        // A null contentText gives empty content text rather than the literal "null".
        val songText = contentText ?: ""
        // With null metadata, the title falls back to the app name. Dismissing the notification
        // fires ACTION_STOP through the delete intent.
        builder.setContentTitle(title)
            .setContentText(songText)
            .setDeleteIntent(
                MediaPlayerUtils.buildMediaButtonPendingIntent(
                    service,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
        // The positions set here are used by setShowActionsInCompactView(0, 1, 2): 0 is previous,
        // 1 is play or pause, 2 is next. Reordering these calls changes which buttons appear in
        // the compact view.
        builder.addAction(previousAction)
            .addAction(if (playing) pauseAction else playAction)
            .addAction(nextAction)

        // Huawei devices below Marshmallow get no MediaStyle
        return if (!RadioUtils.isSdkAtLeast(Build.VERSION_CODES.M) && Build.MANUFACTURER.lowercase(
                Locale.getDefault()
            )
                .contains("huawei")
        ) builder
        else builder.setStyle(
            MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setShowCancelButton(true)
                .setCancelButtonIntent(
                    MediaPlayerUtils.buildMediaButtonPendingIntent(
                        service,
                        PlaybackStateCompat.ACTION_STOP
                    )
                )
                .also {
                    // The session token is attached on API 33 and above in every case. On API 30
                    // to 32 it is attached only when the "key_is_media_notification_enabled"
                    // preference is on. For example, API 31 with the preference off gives a
                    // MediaStyle notification with no linked session. Below API 30 no session is
                    // ever linked.
                    if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) ||
                        (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.R) &&
                                Preference.isEnabled(
                                    "key_is_media_notification_enabled"
                                ))
                    ) {
                        it.setMediaSession(token)
                    }

                })

    }

    private fun createChannel() {
        // The channel is created only on first use. Once the channel exists, its name, importance
        // and other settings below are not reapplied.
        if (notificationManager.getNotificationChannel("com.cylerex.skradio.channel") == null) {
            // The user-visible name of the channel.
            val name: CharSequence = "MediaSession"
            // The user-visible description of the channel.
            val description = "MediaSession and MediaPlayer"
            // Low importance means the notification makes no sound. Together with the disabled
            // lights, vibration and badge, playback updates stay quiet.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("com.cylerex.skradio.channel", name, importance)
            channel.description = description
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Return an intent to the notification when tapped
     *
     * @return PendingIntent
     * @see PendingIntent
     *
     * @see Intent
     */
    private fun createContentIntent(): PendingIntent {
        // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity when it is already on top instead of
        // stacking a new copy.
        val openUI = Intent(service, MainActivity::class.java)
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 501 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent with the
        // same code on each build and replaces it. withImmutableFlag combines the immutability
        // flag with FLAG_CANCEL_CURRENT.
        return PendingIntent.getActivity(
            service, 501, openUI,
            RadioUtils.withImmutableFlag(
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
    }

    fun createNotification(
        metadata: MediaMetadataCompat?,
        state: PlaybackStateCompat,
        contentText: String?,
        token: MediaSessionCompat.Token?
    ): Notification {
        // Only STATE_PLAYING counts as playing. Buffering, paused or stopped states all show the
        // play button rather than pause.
        val playing = state.state == PlaybackStateCompat.STATE_PLAYING
        return buildNotification(
            state,
            playing,
            metadata?.description,
            contentText,
            token
        ).build()
    }
}
