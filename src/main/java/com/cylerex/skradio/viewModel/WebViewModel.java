package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.s_2;

import app.alarm2.Preference;

import ba.f_2;
import ba.g_2;

/**
 * Holds the current URL as observable state, plus the ads check.
 */
public final class WebViewModel extends AndroidViewModel {
    private final f_2 adsPreference;
    private final s_2 currentUrl = new s_2();

    public WebViewModel(Application app) {
        super(app);
        this.adsPreference = g_2.a(WebAdsPreferenceSupplier.INSTANCE);
    }

    private Preference getAdsPreference() {
        return (Preference)this.adsPreference.getValue();
    }

    public final s_2 getCurrentUrl() {
        return this.currentUrl;
    }

    public final void setCurrentUrl(String currentUrl) {
        // l is the observable's setter. The value is published for observers of getCurrentUrl.
        this.currentUrl.l(currentUrl);
    }

    public final boolean displayAds() {
        boolean result;
        // Ads are shown unless the stored flag parses to exactly 1.
        if (Integer.parseInt(this.getAdsPreference().getValue()) != 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }


}
