/*
 * Posts and removes the ringing alarm's notification under one fixed notification id, so a second
 * ring replaces the first and one cancel clears whichever is showing. The notification only wraps
 * the caller's screen intent and does not start it, so the caller decides whether to start that
 * screen as well.
 */
package com.cylerex.skradio.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.radio.util.RadioUtils
import com.cylerex.ptradio.R

/** The ringing alarm's notification, which opens the ringing screen full-screen. */
class AlarmActionsReceiver {
    companion object {
        private const val CHANNEL_ID = "com.cylerex.skradio.alarms"
        private const val NOTIFICATION_ID = 7001

        fun notifyRinging(context: Context, ring: Intent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O; this one is made once, and later calls reuse it
            // as it stands.
            if (RadioUtils.isSdkAtLeast(Build.VERSION_CODES.O) && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.alarm), NotificationManager.IMPORTANCE_HIGH))
            }
            // With request code 0 and FLAG_UPDATE_CURRENT, each ring reuses one pending intent and
            // overwrites its extras, such as the schedule id.
            val open = PendingIntent.getActivity(context, 0, ring, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            manager.notify(NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm_on)
                .setContentTitle(context.getString(R.string.alarm))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(open)
                .setFullScreenIntent(open, true)
                .build())
        }

        /** The ringing notification goes; the armed schedules stay. */
        fun cancelAllAlarms(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }
    }
}
