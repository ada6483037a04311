/*
 * Shows a stream's bitrate as a settings row caption: a please-wait text first, then the result of
 * a background lookup of the URL.
 */
package com.cylerex.skradio.activities

import com.cylerex.ptradio.R
import com.cylerex.skradio.ui.customViews.SettingBasic
import tasks.BackgroundTask
import app.radio.util.MediaPlayerUtils

class BitrateLoader(
    private val basic: SettingBasic,
    private val activity: MainActivity,
    private val url: String,
) : BackgroundTask<Int>() {

    override fun onPreExecute() {
        basic.setCaption(activity.getString(R.string.please_wait))
    }

    override fun onPostExecute(result: Int) {
        showBitrate(result)
    }

    override fun call(): Int = MediaPlayerUtils.getBitrate(url)

    private fun showBitrate(bits: Int) {
        // Any result of zero or below falls back to the not-available text; a result of 128 shows
        // as "128 kb/s".
        if (bits > 0) {
            basic.setCaption("$bits kb/s")
        } else {
            basic.setCaption(activity.getString(R.string.not_available))
        }
    }
}
