/*
 * Dialog callback that only hides the soft keyboard for the uiTimerMin edit field, via the
 * activity; the dialog argument goes unused.
 */
package com.cylerex.skradio.activities

import com.afollestad.materialdialogs.MaterialDialog
import com.rengwuxian.materialedittext.MaterialEditText
import app.radio.util.SystemBarsHelper

internal class TimerMinDialogHandler(
    private val uiTimerMin: MaterialEditText,
    private val activity: MainActivity,
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        SystemBarsHelper.hideKeyboard(uiTimerMin, activity)
    }
}
