/*
 * Keeps a mutable copy of all alarms for a list screen. It deletes an alarm from storage together
 * with its schedules and removes it from that list, and it rebuilds the list on demand. It also
 * answers whether ads show, from a preference read lazily on first use.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.alarm2.Alarm;
import app.alarm2.Preference;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AlarmSettingsViewModel extends AndroidViewModel {
    private final Lazy adsPreference;
    private List<Alarm> items;

    public AlarmSettingsViewModel(Application app) {
        super(app);
        this.adsPreference = LazyKt.lazy(PurchaseListAdsPreferenceSupplier.INSTANCE);
        this.items = CollectionsKt.toMutableList(Alarm.Companion.getAllAlarms());
    }

    private Preference getAdsPreference() {
        return (Preference) this.adsPreference.getValue();
    }

    /**
     * The index must be a valid list position; an index out of range throws from get before
     * anything is deleted.
     */
    public final void removeItem(int index) {
        this.items.get(index).deleteWithSchedules();
        this.items.remove(index);
    }

    /**
     * This returns the live list, so removeItem changes show through it until reloadItems swaps it
     * out.
     */
    public final List<Alarm> getItems() {
        return this.items;
    }

    /**
     * Ads show unless the stored value parses to 1; a non-numeric value throws
     * NumberFormatException.
     */
    public final boolean displayAds() {
        return Integer.parseInt(this.getAdsPreference().getValue()) != 1;
    }

    /**
     * Replaces the list with a fresh copy, so references obtained earlier from getItems go
     * stale.
     */
    public final void reloadItems() {
        this.items = CollectionsKt.toMutableList(Alarm.Companion.getAllAlarms());
    }
}
