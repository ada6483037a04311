package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;

import ma.a_2;

import na.m_2;

/**
 * Returns the extras from the given producer. When the producer is null or yields null, it falls
 * back to the activity's default creation extras; ProductsActivity passes null, so the default
 * extras are always used there.
 */
public final class CreationExtrasProvider extends m_2 implements a_2 {
    final a_2 extrasProvider;
    final ComponentActivity activity;

    public CreationExtrasProvider(a_2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProvider = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final l0.a_2 d() {
        l0.a_2 extras;
        a_2 producer = this.extrasProvider;
        return (producer == null || (extras = (l0.a_2) producer.d()) == null) ? this.activity.getDefaultViewModelCreationExtras() : extras;
    }
}
