package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ma.a_2;

import na.m_2;

/**
 * Supplies the activity's view model store, so the view model lives as long as that store does.
 */
public final class ViewModelStoreProvider extends m_2 implements a_2 {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore d() {
        ViewModelStore store = this.activity.getViewModelStore();
        na.l_2.e(store, "viewModelStore");
        return store;
    }
}
