package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Read lazily, since the store is not available before the activity is attached.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
