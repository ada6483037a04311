/*
 * A zero-argument Kotlin function used as a lazy initializer: each invoke builds a Preference for
 * the ads-removal key, and INSTANCE is the shared object.
 */
package com.cylerex.skradio.viewModel;

import app.alarm2.Preference;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class EqualizerAdsPreferenceSupplier extends Lambda implements Function0 {
    @Override
    public final Preference invoke() {
        return new Preference("key_inapp_ads_removal");
    }

    public static final EqualizerAdsPreferenceSupplier INSTANCE = new EqualizerAdsPreferenceSupplier();

    EqualizerAdsPreferenceSupplier() {
        super(0);
    }
}
