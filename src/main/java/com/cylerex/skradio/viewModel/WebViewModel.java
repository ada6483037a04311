/*
 * Holds the current page URL as observable LiveData and answers whether ads show, from the
 * ads-removal preference read lazily on first call.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.alarm2.Preference;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WebViewModel extends AndroidViewModel {
    private final Lazy adsPreference;
    /**
     * This starts with no value until setCurrentUrl is first called.
     */
    private final MutableLiveData<String> currentUrl = new MutableLiveData<>();

    public WebViewModel(Application app) {
        super(app);
        this.adsPreference = LazyKt.lazy(WebAdsPreferenceSupplier.INSTANCE);
    }

    private Preference getAdsPreference() {
        return (Preference)this.adsPreference.getValue();
    }

    public final MutableLiveData<String> getCurrentUrl() {
        return this.currentUrl;
    }

    /**
     * This must run on the main thread, as LiveData.setValue requires.
     */
    public final void setCurrentUrl(String currentUrl) {
        // setValue is the observable's setter. The value is published for observers of getCurrentUrl.
        this.currentUrl.setValue(currentUrl);
    }

    public final boolean displayAds() {
        boolean result;
        // Ads show unless the stored value parses to 1; a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(this.getAdsPreference().getValue()) != 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }


}
