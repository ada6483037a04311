/*
 * Handles confirmation of the error dialog that SplashActivity shows when loading fails. invoke
 * casts its argument to the MaterialDialog, and onDialogConfirmed closes it and starts
 * BlankActivity through its companion. It returns Unit so it can act as a one-argument Kotlin
 * function.
 */
package com.cylerex.skradio.activities;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

final class ErrorDialogCallback extends Lambda implements Function1 {
    @Override
    public Object invoke(Object obj) {
        onDialogConfirmed((MaterialDialog) obj);
        return Unit.INSTANCE;
    }

    /**
     * The dialog is dismissed before BlankActivity is started, using the application context taken
     * from the splash activity.
     */
    public final void onDialogConfirmed(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        BlankActivity.Companion companion = BlankActivity.Companion;
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        companion.start(applicationContext);
    }

    final SplashActivity activity;

    ErrorDialogCallback(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }
}
