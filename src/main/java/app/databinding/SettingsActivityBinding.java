/*
 * Binds the settings screen layout, a ConstraintLayout root, to twenty-one typed child fields,
 * seventeen of them instances of the custom SettingBasic and SettingWithSwitchView views. The
 * inflate overloads create activity_settings and pass the root to bind, and bind can also be
 * called directly on an existing root. bind resolves the children by id in alphabetical id order,
 * casts each to its declared class, and throws on the first missing id, so every field of a
 * returned binding is set. getRoot returns the root that the fields were found under.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.ui.customViews.SettingBasic;
import com.cylerex.skradio.ui.customViews.SettingWithSwitchView;

import androidx.viewbinding.ViewBindings;

public final class SettingsActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final LinearLayout llAdLayout;

  /**
   * Twelve fields use SettingBasic and five use SettingWithSwitchView. If the layout changes the
   * class behind one of these ids, the cast in bind fails, not the lookup.
   */
  public final SettingBasic sbAdProviders;

  public final SettingBasic sbAssociate;

  /**
   * The field is named sbAudioFocus, but bind finds it under the id sb_audio_focus_setting, so
   * renaming the id or the field does not rename the other.
   */
  public final SettingBasic sbAudioFocus;

  public final SettingWithSwitchView sbAutoplay;

  public final SettingBasic sbBetaTesting;

  public final SettingBasic sbBufferSize;

  public final SettingBasic sbConsent;

  public final SettingBasic sbDisclaimer;

  public final SettingBasic sbExport;

  public final SettingBasic sbImport;

  public final SettingBasic sbMarketing;

  public final SettingWithSwitchView sbMediaNotification;

  public final SettingWithSwitchView sbPersonalizedAds;

  public final SettingBasic sbPrivacyPolicy;

  public final SettingWithSwitchView sbQuality;

  public final SettingBasic sbReportIssue;

  public final SettingWithSwitchView sbWifiOnly;

  /**
   * The TextView with id tv_alarm_title, which is the same id name that ProductsActivityBinding
   * binds to its own alarmTitle.
   */
  public final TextView alarmTitle;

  public final View topLayer;

  /**
   * Most parameters share just two custom types, so the argument order must match the call in bind
   * exactly. The compiler cannot catch two swapped SettingBasic arguments.
   */
  private SettingsActivityBinding(ConstraintLayout rootView,
      ImageView backButton, LinearLayout adLayout,
      SettingBasic sbAdProviders, SettingBasic sbAssociate,
      SettingBasic sbAudioFocus, SettingWithSwitchView sbAutoplay,
      SettingBasic sbBetaTesting, SettingBasic sbBufferSize,
      SettingBasic sbConsent, SettingBasic sbDisclaimer,
      SettingBasic sbExport, SettingBasic sbImport,
      SettingBasic sbMarketing, SettingWithSwitchView sbMediaNotification,
      SettingWithSwitchView sbPersonalizedAds, SettingBasic sbPrivacyPolicy,
      SettingWithSwitchView sbQuality, SettingBasic sbReportIssue,
      SettingWithSwitchView sbWifiOnly, TextView alarmTitle,
      View topLayer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.llAdLayout = adLayout;
    this.sbAdProviders = sbAdProviders;
    this.sbAssociate = sbAssociate;
    this.sbAudioFocus = sbAudioFocus;
    this.sbAutoplay = sbAutoplay;
    this.sbBetaTesting = sbBetaTesting;
    this.sbBufferSize = sbBufferSize;
    this.sbConsent = sbConsent;
    this.sbDisclaimer = sbDisclaimer;
    this.sbExport = sbExport;
    this.sbImport = sbImport;
    this.sbMarketing = sbMarketing;
    this.sbMediaNotification = sbMediaNotification;
    this.sbPersonalizedAds = sbPersonalizedAds;
    this.sbPrivacyPolicy = sbPrivacyPolicy;
    this.sbQuality = sbQuality;
    this.sbReportIssue = sbReportIssue;
    this.sbWifiOnly = sbWifiOnly;
    this.alarmTitle = alarmTitle;
    this.topLayer = topLayer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no layout params for the root, and nothing is
   * attached.
   */
  public static SettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; the parent, if there
    // is one, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsActivityBinding bind(View rootView) {
    int id;
    // Any null lookup leaves the block through break, with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.sb_ad_providers;
      SettingBasic sbAdProviders = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbAdProviders == null) {
        break missingId;
      }

      id = R.id.sb_associate;
      SettingBasic sbAssociate = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbAssociate == null) {
        break missingId;
      }

      id = R.id.sb_audio_focus_setting;
      SettingBasic sbAudioFocus = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbAudioFocus == null) {
        break missingId;
      }

      id = R.id.sb_autoplay;
      // A view with this id whose class is SettingBasic, or any other class that is not
      // SettingWithSwitchView, fails here with ClassCastException rather than the missing-view
      // error.
      SettingWithSwitchView sbAutoplay = (SettingWithSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sbAutoplay == null) {
        break missingId;
      }

      id = R.id.sb_beta_testing;
      SettingBasic sbBetaTesting = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbBetaTesting == null) {
        break missingId;
      }

      id = R.id.sb_buffer_size;
      SettingBasic sbBufferSize = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbBufferSize == null) {
        break missingId;
      }

      id = R.id.sb_consent;
      SettingBasic sbConsent = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbConsent == null) {
        break missingId;
      }

      id = R.id.sb_disclaimer;
      SettingBasic sbDisclaimer = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbDisclaimer == null) {
        break missingId;
      }

      id = R.id.sb_export;
      SettingBasic sbExport = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbExport == null) {
        break missingId;
      }

      id = R.id.sb_import;
      SettingBasic sbImport = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbImport == null) {
        break missingId;
      }

      id = R.id.sb_marketing;
      SettingBasic sbMarketing = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbMarketing == null) {
        break missingId;
      }

      id = R.id.sb_media_notification;
      SettingWithSwitchView sbMediaNotification = (SettingWithSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sbMediaNotification == null) {
        break missingId;
      }

      id = R.id.sb_personalized_ads;
      SettingWithSwitchView sbPersonalizedAds = (SettingWithSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sbPersonalizedAds == null) {
        break missingId;
      }

      id = R.id.sb_privacy_policy;
      SettingBasic sbPrivacyPolicy = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sb_quality;
      SettingWithSwitchView sbQuality = (SettingWithSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.sb_report_issue;
      SettingBasic sbReportIssue = (SettingBasic) ViewBindings.findChildViewById(rootView, id);
      if (sbReportIssue == null) {
        break missingId;
      }

      id = R.id.sb_wifi_only;
      SettingWithSwitchView sbWifiOnly = (SettingWithSwitchView) ViewBindings.findChildViewById(rootView, id);
      if (sbWifiOnly == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView alarmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.v_top_layer;
      View topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new SettingsActivityBinding((ConstraintLayout) rootView, backButton, adLayout,
          sbAdProviders, sbAssociate, sbAudioFocus, sbAutoplay, sbBetaTesting, sbBufferSize,
          sbConsent, sbDisclaimer, sbExport, sbImport, sbMarketing, sbMediaNotification,
          sbPersonalizedAds, sbPrivacyPolicy, sbQuality, sbReportIssue, sbWifiOnly, alarmTitle,
          topLayer);
    }
    // For example, if only sb_wifi_only is missing, every earlier lookup passes, id is
    // R.id.sb_wifi_only, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
