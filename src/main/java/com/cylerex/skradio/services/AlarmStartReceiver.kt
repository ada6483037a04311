package com.cylerex.skradio.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cylerex.skradio.activities.AlarmActivity

/** An armed alarm went off: the ringing screen opens for its schedule. */
class AlarmStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.startActivity(
            Intent(context, AlarmActivity::class.java)
                .putExtra("id_schedule", intent.getIntExtra("id_schedule", 0))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
