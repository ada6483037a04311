package com.cylerex.skradio.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cylerex.skradio.activities.AlarmActivity

/**
 * An armed alarm went off: the ringing screen opens for its schedule. From Android 10 a receiver
 * may not open a screen from the background, so a full-screen notification carries it too.
 */
class AlarmStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val ring = Intent(context, AlarmActivity::class.java)
            .putExtra("id_schedule", intent.getIntExtra("id_schedule", 0))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notification is posted before the direct launch, so the ringing screen can still
        // open through it if the launch is blocked.
        AlarmActionsReceiver.notifyRinging(context, ring)
        context.startActivity(ring)
    }

    companion object {
        const val ACTION_ALARM_FINISHED = "com.cylerex.skradio.ACTION.ALARM_FINISHED"

        /** The ringing has ended: its notification goes and the ringing screen closes. */
        fun onAlarmFinished(context: Context) {
            AlarmActionsReceiver.cancelAllAlarms(context)
            // setPackage keeps the finish broadcast inside this app.
            context.sendBroadcast(Intent(ACTION_ALARM_FINISHED).setPackage(context.packageName))
        }
    }
}
