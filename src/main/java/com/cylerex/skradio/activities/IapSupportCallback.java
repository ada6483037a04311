package com.cylerex.skradio.activities;

import ba.p_2;

import ma.l_2;

import na.m_2;

/**
 * Adapts the gateway's Boolean login result to SplashViewModel.setIAPSupported; a null argument
 * would throw on unboxing.
 */
final class IapSupportCallback extends m_2 implements l_2 {
    @Override
    public Object a(Object obj) {
        applyIapSupport(((Boolean) obj).booleanValue());
        return p_2.a;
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
