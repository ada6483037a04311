/*
 * Loads every setting once, in the constructor, into fields that the getters return without
 * rereading storage. Each setter updates its field and saves at once: booleans as "1" or "0",
 * numbers as decimal strings through Preference, and HQ through AppPrefs. A value changed
 * elsewhere after construction is not seen here. displayAds reads the ads-removal preference
 * lazily on first call.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;

import app.alarm2.Preference;
import app.radio.util.AppPrefs;
import app.radio.util.RadioUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import enums.AudioFocusAction;

public final class SettingsViewModel extends AndroidViewModel {
  private final Lazy adsPreference;
  private boolean autoplayEnabled;
  private int bufferSize;
  private boolean hqEnabled;
  private AudioFocusAction audioFocusAction;
  private boolean mediaNotificationEnabled;
  private boolean wifiOnlyEnabled;

  public SettingsViewModel(Application app) {
    super(app);
    this.hqEnabled = AppPrefs.instance.isHqEnabled(this.getApplication());
    Preference.Companion preferences = Preference.Companion;
    this.autoplayEnabled = preferences.isEnabled("key_is_autoplay_enabled");
    this.wifiOnlyEnabled = preferences.isEnabled("key_is_wifi_only_enabled");
    RadioUtils radioUtils = RadioUtils.INSTANCE;
    // When RadioUtils reports an SDK at least TIRAMISU or below R, this is true whatever is
    // stored, and the preference is not read at all. setMediaNotificationEnabled still saves and
    // changes the field.
    this.mediaNotificationEnabled = radioUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) || radioUtils.isSdkBelow(Build.VERSION_CODES.R) || preferences.isEnabled("key_is_media_notification_enabled");
    // A non-numeric stored value throws NumberFormatException here and the view model fails to
    // build.
    this.bufferSize = Integer.parseInt((new Preference("key_buffer_size")).getValue());
    // The focus action is stored as an int through fromValue; setAudioFocusAction writes it back
    // through toValue.
    this.audioFocusAction = AudioFocusAction.Companion.fromValue(Integer.parseInt((new Preference("key_audio_focus_action")).getValue()));
    this.adsPreference = LazyKt.lazy(SettingsAdsPreferenceSupplier.INSTANCE);
  }

  private Preference getAdsPreference() {
    return (Preference)this.adsPreference.getValue();
  }

  public final AudioFocusAction getAudioFocusAction() {
    return this.audioFocusAction;
  }

  public final int getBufferSize() {
    return this.bufferSize;
  }

  /**
   * Ads show unless the stored value parses to 1.
   */
  public final boolean displayAds() {
    boolean result;
    if (Integer.parseInt(this.getAdsPreference().getValue()) != 1) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  public final boolean isAutoplayEnabled() {
    return this.autoplayEnabled;
  }

  public final boolean isHqEnabled() {
    return this.hqEnabled;
  }

  public final boolean isMediaNotificationEnabled() {
    return this.mediaNotificationEnabled;
  }

  public final boolean isWifiOnlyEnabled() {
    return this.wifiOnlyEnabled;
  }

  public final void setAudioFocusAction(AudioFocusAction value) {
    this.audioFocusAction = value;
    (new Preference("key_audio_focus_action", String.valueOf(AudioFocusAction.Companion.toValue(value)))).save();
  }

  public final void setAutoplayEnabled(boolean value) {
    // The field changes before the save, so the getter reflects the new value even if saving fails
    // afterwards.
    this.autoplayEnabled = value;
    (new Preference("key_is_autoplay_enabled", value ? "1" : "0")).save();
  }

  public final void setBufferSize(int value) {
    this.bufferSize = value;
    (new Preference("key_buffer_size", String.valueOf(value))).save();
  }

  public final void setHqEnabled(boolean value) {
    this.hqEnabled = value;
    // HQ goes through AppPrefs, matching how the constructor reads it, not through Preference.
    AppPrefs.instance.setHqEnabled(this.getApplication(), value);
  }

  public final void setMediaNotificationEnabled(boolean value) {
    this.mediaNotificationEnabled = value;
    (new Preference("key_is_media_notification_enabled", value ? "1" : "0")).save();
  }

  public final void setWifiOnlyEnabled(boolean value) {
    this.wifiOnlyEnabled = value;
    (new Preference("key_is_wifi_only_enabled", value ? "1" : "0")).save();
  }
}
