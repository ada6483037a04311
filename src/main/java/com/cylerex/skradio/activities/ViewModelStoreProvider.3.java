package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ma.a_2;

import na.l_2;
import na.m_2;

/**
 * Supplies the activity's ViewModelStore, so the view model outlives configuration changes along
 * with that store.
 */
public final class ViewModelStoreProvider extends m_2 implements a_2 {
    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    final ComponentActivity activity;

    @Override
    public final ViewModelStore d() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        l_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
