package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;

import ma.a_2;

import na.l_2;
import na.m_2;

/**
 * Creation extras come from extrasProducer when it is non-null and returns non-null; otherwise
 * from the activity's defaults. Callers here always pass null.
 */
public final class CreationExtrasProvider extends m_2 implements a_2 {
    public CreationExtrasProvider(a_2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    final a_2 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final l0.a_2 d() {
        l0.a_2 extras;
        a_2 producer = extrasProducer;
        if (producer == null || (extras = (l0.a_2) producer.d()) == null) {
            extras = activity.getDefaultViewModelCreationExtras();
            l_2.e(extras, "this.defaultViewModelCreationExtras");
        }
        return extras;
    }
}
