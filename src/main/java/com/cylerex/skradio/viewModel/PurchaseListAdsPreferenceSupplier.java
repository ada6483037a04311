/*
 * A zero-argument Kotlin function used by AlarmSettingsViewModel as a lazy initializer: each
 * invoke builds a Preference for the ads-removal key, shared through INSTANCE.
 */
package com.cylerex.skradio.viewModel;

import app.alarm2.Preference;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PurchaseListAdsPreferenceSupplier extends Lambda implements Function0 {
    @Override
    public final Preference invoke() {
        return new Preference("key_inapp_ads_removal");
    }

    public static final PurchaseListAdsPreferenceSupplier INSTANCE = new PurchaseListAdsPreferenceSupplier();

    PurchaseListAdsPreferenceSupplier() {
        super(0);
    }
}
