package com.cylerex.skradio.activities;

import android.content.Context;

import ba.p_2;

import ma.l_2;

import na.m_2;

import q3.c_2;

/**
 * Run when the no-radios warning is confirmed: it closes the dialog, then starts BlankActivity
 * using the application context.
 */
final class ErrorDialogCallback extends m_2 implements l_2 {
    @Override
    public Object a(Object obj) {
        onDialogConfirmed((c_2) obj);
        return p_2.a;
    }

    public final void onDialogConfirmed(c_2 dialog) {
        na.l_2.f(dialog, "dialog");
        dialog.dismiss();
        BlankActivity.Companion companion = BlankActivity.Companion;
        Context applicationContext = activity.getApplicationContext();
        na.l_2.e(applicationContext, "applicationContext");
        companion.start(applicationContext);
    }

    final SplashActivity activity;

    ErrorDialogCallback(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }
}
