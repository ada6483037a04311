/*
 * On dialog confirm, saves the adapter's current station order as favourite orders, reloads the
 * activity's radio list and pager, and tells the media service the order changed.
 */
package com.cylerex.skradio.activities

import app.radio.widget.RadioReorderAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.cylerex.skradio.MyApplication

class ReorderRadiosHandler(
    private val adapter: RadioReorderAdapter,
    private val activity: MainActivity,
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        // Orders start at 1, so three stations get 1, 2 and 3 in adapter order.
        var i = 1
        for (radioStation in adapter.radios) {
            radioStation.setFavouriteOrder(i)
            MyApplication.getRepository().update(radioStation)
            i++
        }

        activity.viewModel.loadRadios()
        activity.setupRadioList()
        activity.setupRadioPager()

        try {
            activity.mediaBrowserHelper.transportControls.sendCustomAction("reorder_radios" , null)
        }
        catch (e: IllegalStateException){
        }
    }
}
