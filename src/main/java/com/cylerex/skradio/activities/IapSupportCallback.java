/*
 * Passes the in-app purchase answer from the billing login check on to SplashActivity's view model
 * as a Boolean flag.
 */
package com.cylerex.skradio.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IapSupportCallback extends Lambda implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // Unboxing throws a NullPointerException if a null arrives instead of a Boolean.
        applyIapSupport(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void applyIapSupport(boolean supported) {
        SplashActivity.viewModelOf(activity).setIAPSupported(supported);
    }

    IapSupportCallback(SplashActivity splashActivity) {
        super(1);
        this.activity = splashActivity;
    }

    final SplashActivity activity;
}
