/*
 * Wraps an Android Equalizer effect on one audio session. createEqualizer builds it once, fills
 * the preset and band lists from the effect, then restores either the saved preset or the saved
 * per-band levels from AppPrefs. selectPreset and applyPreset mark one preset active and read the
 * resulting levels back into the bands. setBandLevel writes a level to the band, the effect and
 * AppPrefs, and resetPreset clears the active preset and saves -1. isEnabled, setEnabled,
 * setBandLevel and applyPreset need a successful createEqualizer first, and onCleared releases the
 * effect.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.media.audiofx.Equalizer;

import androidx.lifecycle.AndroidViewModel;

import app.alarm2.Preference;
import app.radio.util.AppPrefs;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.Analytics;
import analytics.AnalyticsBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import equalizer.EqualizerBand;
import equalizer.EqualizerPreset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EqualizerViewModel extends AndroidViewModel {
    public static final EqualizerViewModel.EqualizerViewModelCompanion Companion = new EqualizerViewModel.EqualizerViewModelCompanion();
    private final Lazy<Analytics> analytics;
    private final Lazy adsPreference;
    /**
     * This is null when no preset is active. applyPreset and resetPreset keep it the only preset
     * they mark active.
     */
    private EqualizerPreset currentPreset;
    private final List<EqualizerBand> bands;
    private final List<EqualizerPreset> presets;
    /**
     * This is null until createEqualizer succeeds and again after releaseEqualizer.
     */
    private Equalizer equalizer;

    public EqualizerViewModel(Application app) {
        super(app);
        this.analytics = LazyKt.lazy(new EqualizerAnalyticsFactory());
        this.adsPreference = LazyKt.lazy(EqualizerAdsPreferenceSupplier.INSTANCE);
        this.bands = new ArrayList<>();
        this.presets = new ArrayList<>();
    }

    /**
     * The preset id doubles as its position in presets because createEqualizer creates preset i
     * with id i; the restore path relies on this.
     */
    private final void applyPreset(EqualizerPreset preset) {
        EqualizerPreset old = this.currentPreset;
        if (old != null) {
            old.setActive(false);
        }

        preset.setActive(true);
        this.currentPreset = preset;
        this.equalizer.usePreset(preset.getId());
        Iterator<EqualizerBand> iterator = this.bands.iterator();

        // the preset changed every band, so read the new levels back
        while(iterator.hasNext()) {
            EqualizerBand band = iterator.next();
            // Levels read back here update only the band objects. They are not saved to AppPrefs,
            // which keeps the last manually set levels.
            band.setLevel(this.equalizer.getBandLevel(band.getIndex()));
        }

    }

    private Preference getAdsPreference() {
        return (Preference)this.adsPreference.getValue();
    }

    private Analytics getAnalytics() {
        return this.analytics.getValue();
    }

    /**
     * This does nothing and returns false when no preset is active. Saving -1 makes the next
     * createEqualizer restore band levels instead of a preset. With rebuildBandsFacade, each band
     * goes to 0 through setBandLevel, so the effect and AppPrefs are zeroed too.
     */
    public final boolean resetPreset(boolean rebuildBandsFacade) {
        if (this.currentPreset == null) {
            return false;
        } else {
            AppPrefs.instance.setEqualizerPreset(this.getApplication(), (short)-1);
            this.currentPreset.setActive(false);
            this.currentPreset = null;
            if (rebuildBandsFacade) {
                Iterator<EqualizerBand> iterator = this.bands.iterator();

                while(iterator.hasNext()) {
                    EqualizerBand band = iterator.next();
                    this.setBandLevel(band, (short)0);
                }
            }

            return true;
        }
    }

    public final void selectPreset(EqualizerPreset preset) {
        // Choosing the preset that is already active does nothing, not even a re-save.
        if (!preset.isActive()) {
            AppPrefs.instance.setEqualizerPreset(this.getApplication(), preset.getId());
            this.applyPreset(preset);
        }

    }

    public final boolean displayAds() {
        boolean result;
        // Ads show unless the stored value parses to 1.
        if (Integer.parseInt(this.getAdsPreference().getValue()) != 1) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final List<EqualizerBand> getBands() {
        return this.bands;
    }

    public final List<EqualizerPreset> getPresets() {
        return this.presets;
    }

    /**
     * Once an equalizer exists this returns true at once, and the given audioSessionId is ignored.
     */
    public final boolean createEqualizer(int audioSessionId) {
        if (this.equalizer != null) {
            return true;
        }

        try {
            Equalizer created = new Equalizer(0, audioSessionId);
            this.equalizer = created;
            created.setEnabled(AppPrefs.instance.isEqualizerEnabled(this.getApplication()));
            // Element 0 is the minimum and element 1 the maximum level in millibels, shared by all
            // bands.
            short[] bandLevelRange = this.equalizer.getBandLevelRange();
            // Clearing first keeps entries from a failed earlier attempt from being duplicated.
            this.bands.clear();
            this.presets.clear();
            short numberOfPresets = this.equalizer.getNumberOfPresets();

            for (int index = 0; index < numberOfPresets; index++) {
                short presetId = (short) index;
                String presetName = this.equalizer.getPresetName(presetId);
                this.presets.add(new EqualizerPreset(presetId, presetName));
            }

            short numberOfBands = this.equalizer.getNumberOfBands();

            for (int index = 0; index < numberOfBands; index++) {
                short bandIndex = (short) index;
                short minLevel = bandLevelRange[0];
                short maxLevel = bandLevelRange[1];
                int centerFreq = this.equalizer.getCenterFreq(bandIndex);
                // Each band starts at level 0 until the restore step below sets it.
                this.bands.add(new EqualizerBand(bandIndex, minLevel, maxLevel, centerFreq, (short) 0));
            }

            // restore the saved preset, or the saved band levels when no preset was chosen
            short savedPreset = AppPrefs.instance.getEqualizerPreset(this.getApplication());
            // A saved id of 3 with only 3 presets throws IndexOutOfBoundsException, which is
            // caught below, logged, and returns false with the effect released.
            if (savedPreset > -1) {
                this.applyPreset(this.presets.get(savedPreset));
            } else {
                Iterator<EqualizerBand> iterator = this.bands.iterator();

                while(iterator.hasNext()) {
                    EqualizerBand band = iterator.next();
                    this.setBandLevel(band, AppPrefs.instance.getBandLevel(this.getApplication(), band.getIndex()));
                }
            }

            return true;
        } catch (Exception e) {
            // Any failure lands here, including the Equalizer constructor itself. The lists keep
            // whatever was added before the failure.
            this.getAnalytics().logEventWithValue(this.getApplication(), "equalizer_error", "audioSessionId", audioSessionId);
            // A half set-up equalizer is dropped, so a later call builds it again.
            this.releaseEqualizer();
            return false;
        }
    }

    /**
     * This does nothing when there is no equalizer, so onCleared after a failed build is harmless.
     */
    private void releaseEqualizer() {
        if (this.equalizer != null) {
            this.equalizer.release();
            this.equalizer = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.releaseEqualizer();
    }

    public final boolean isEnabled() {
        // This needs a built equalizer; with none, the field is null and the call throws.
        return this.equalizer.getEnabled();
    }

    public final void setBandLevel(EqualizerBand band, short level) {
        band.setLevel(level);
        // The level read back from the band, not the argument, is what goes to the effect and to
        // AppPrefs.
        this.equalizer.setBandLevel(band.getIndex(), band.getLevel());
        AppPrefs.instance.setBandLevel(this.getApplication(), band.getIndex(), band.getLevel());
    }

    public final void setEnabled(boolean enabled) {
        // The effect and the preference change only when the state actually differs.
        if (this.equalizer.getEnabled() != enabled) {
            this.equalizer.setEnabled(enabled);
            AppPrefs.instance.setEqualizerEnabled(this.getApplication(), enabled);
        }

    }

    /**
     * A lazy factory for analytics, built on first use from the owning view model's application.
     */
    private final class EqualizerAnalyticsFactory extends Lambda implements Function0 {
        @Override
        public final Analytics invoke() {
            return (new AnalyticsBuilder()).build(EqualizerViewModel.this.getApplication());
        }

        EqualizerAnalyticsFactory() {
            super(0);
        }
    }

    public static final class EqualizerViewModelCompanion {
        private EqualizerViewModelCompanion() {
        }
    }
}
