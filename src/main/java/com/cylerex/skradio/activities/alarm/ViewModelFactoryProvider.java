package com.cylerex.skradio.activities.alarm;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ma.a_2;

import na.m_2;

/**
 * Gives the activity's default ViewModel factory to the lazy view model, fetched on each call.
 */
public final class ViewModelFactoryProvider extends m_2 implements a_2 {
    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory d() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
