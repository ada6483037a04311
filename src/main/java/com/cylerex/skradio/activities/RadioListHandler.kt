/*
 * Passes a loaded radio list to the activity's purchase call; any value that is not a List is
 * ignored.
 */
package com.cylerex.skradio.activities

internal class RadioListHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        onRadiosLoaded(value)
    }

    private fun onRadiosLoaded(radios: Any?) {
        if (radios is List<*>) {
            activity.purchase(radios)
        }
    }
}
