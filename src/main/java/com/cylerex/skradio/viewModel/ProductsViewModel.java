/*
 * Answers whether ads show, caching the ads-removal Preference until a purchase clears it. It
 * saves each purchase as key_inapp_ followed by the sku, with the value "1", and holds one
 * sku-like string for callers.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.alarm2.Preference;

public final class ProductsViewModel extends AndroidViewModel {
    private Preference adsPreference;
    private String firstInappItem;

    public ProductsViewModel(Application app) {
        super(app);
    }

    public final boolean displayAds() {
        if (null == adsPreference) {
            adsPreference = new Preference("key_inapp_ads_removal");
        }
        return Integer.parseInt(adsPreference.getValue()) != 1;
    }

    public final void saveInappPurchase(String sku) {
        new Preference("key_inapp_" + sku, "1").save();
        if ("ads_removal".equals(sku)) {
            // Dropping the cache makes the next displayAds build a new Preference instead of
            // reusing the one read before the purchase.
            adsPreference = null;
        }
    }

    public final String getFirstInappItem() {
        return this.firstInappItem;
    }

    public final void setFirstInappItem(String str) {
        this.firstInappItem = str;
    }
}
