package com.cylerex.skradio.viewModel;

import app.alarm2.Preference;

import ma.a_2;

import na.m_2;

/**
 * Lazy supplier of the ads-removal preference for PurchaseListViewModel.
 */
final class PurchaseListAdsPreferenceSupplier extends m_2 implements a_2 {
    @Override
    public final Preference d() {
        return new Preference("key_inapp_ads_removal");
    }

    public static final PurchaseListAdsPreferenceSupplier INSTANCE = new PurchaseListAdsPreferenceSupplier();

    PurchaseListAdsPreferenceSupplier() {
        super(0);
    }
}
