package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ma.a_2;

import na.m_2;

/**
 * Supplies the activity's default factory to the lazy view model, and it is called only when the
 * view model is first accessed.
 */
public final class DefaultFactoryProvider extends m_2 implements a_2 {
    final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory d() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        na.l_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
