package com.cylerex.skradio.viewModel;

import app.alarm2.Preference;

import ma.a_2;

import na.m_2;

/**
 * Lazy supplier of the ads-removal preference for WebViewModel.
 */
final class WebAdsPreferenceSupplier extends m_2 implements a_2 {
    @Override
    public final Preference d() {
        return new Preference("key_inapp_ads_removal");
    }

    public static final WebAdsPreferenceSupplier INSTANCE = new WebAdsPreferenceSupplier();

    WebAdsPreferenceSupplier() {
        super(0);
    }
}
