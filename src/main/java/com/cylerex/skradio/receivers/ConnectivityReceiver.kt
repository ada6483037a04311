package com.cylerex.skradio.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import app.alarm2.Preference
import app.radio.util.MediaPlayerUtils
import app.radio.util.RadioUtils

/**
 * The network changed while "Wi-Fi only" is on: playback over anything but Wi-Fi is stopped.
 * constantOverride holds what the service's network callback saw (Wi-Fi up), which the
 * connectivity service may not report yet when USE_CONSTANT is sent.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    /**
     * Only "Wi-Fi only" users are affected. Otherwise the broadcast is ignored and playback
     * continues on any network.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (!Preference.isEnabled("key_is_wifi_only_enabled")) return
        val onWifi = if (intent.getBooleanExtra("com.cylerex.skradio.EXTRA.USE_CONSTANT", false)) {
            // With USE_CONSTANT, a Wi-Fi state recorded in constantOverride counts even while the
            // live check still reports no Wi-Fi.
            constantOverride || RadioUtils.isWifiConnected(context)
        } else {
            RadioUtils.isWifiConnected(context)
        }
        if (!onWifi) {
            // The stop goes out as a media-button action. If no pending intent can be built,
            // nothing is sent.
            MediaPlayerUtils.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)?.send()
        }
    }

    companion object {
        @JvmField
        var constantOverride: Boolean = false
    }
}
