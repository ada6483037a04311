/*
 * Dialog callback that removes the station held in the name field's tag from the activity and its
 * view model, then dismisses the dialog.
 */
package com.cylerex.skradio.activities

import com.afollestad.materialdialogs.MaterialDialog
import com.cylerex.ptradio.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.alarm2.RadioStation

class RadioNameDialogHandler(private val activity: MainActivity) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.view.findViewById<MaterialEditText>(R.id.met_radio_name).let { edit ->
            (edit.tag as RadioStation)
                .let {
                    activity.removeRadio(it)
                    activity.viewModel.removeRadio(it)
                }
                .also {
                    dialog.dismiss()
                }
        }
    }
}
