/*
 * Wraps an already inflated alarm settings layout whose root is a ScrollView, and exposes
 * twenty-six required child views as final fields. The static bind method is the only way to get
 * an instance. It looks up every child by resource id in a fixed order, and the private
 * constructor only stores what bind found. If any lookup fails, bind stops at that id and throws
 * instead of returning a partly filled object, so every public field of a returned binding is
 * non-null. The class never inflates the layout, so the caller must supply the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;

import com.cylerex.ptradio.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.viewbinding.ViewBindings;

public final class AlarmSettingsBinding {
  /**
   * The root passed to bind, stored after bind casts it to ScrollView; every field below was found
   * somewhere beneath it.
   */
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Flow helper; like the Barrier below, it is a View subclass, so bind finds
   * it by id the same way as the visible widgets.
   */
  public final Flow daysFlow;

  public final ImageView radioListIcon;

  public final ImageView volumeTestIcon;

  public final Barrier leftBarrier;

  public final MaterialEditText alarmName;

  public final MaterialEditText alarmPostpone;

  public final Slider alarmVolumeSlider;

  public final SwitchMaterial alarmSwitch;

  public final SwitchMaterial increaseVolumeSwitch;

  public final TextView alarmDaysLabel;

  public final TextView alarmIncreasingVolumeLabel;

  public final TextView alarmNameLabel;

  public final TextView alarmPostponeLabel;

  public final TextView alarmTime;

  public final TextView alarmVolumeLabel;

  public final TextView fridayLabel;

  public final TextView mondayLabel;

  public final TextView postponeMinutesPlaceholder;

  public final TextView radioName;

  public final TextView radioNameLabel;

  public final TextView saturdayLabel;

  public final TextView sundayLabel;

  public final TextView thursdayLabel;

  public final TextView tuesdayLabel;

  public final TextView wednesdayLabel;

  /**
   * Typed as plain View, so bind stores it without a cast and any view class with this id
   * satisfies it.
   */
  public final View divider;

  /**
   * Parameters are positional and many share a type, with sixteen TextViews in a row. Any
   * reordering here must be matched exactly in the call inside bind, or the compiler accepts it
   * and labels land silently in the wrong fields.
   */
  private AlarmSettingsBinding(ScrollView rootView, Flow daysFlow,
      ImageView radioListIcon, ImageView volumeTestIcon,
      Barrier leftBarrier, MaterialEditText alarmName,
      MaterialEditText alarmPostpone, Slider alarmVolumeSlider,
      SwitchMaterial alarmSwitch, SwitchMaterial increaseVolumeSwitch,
      TextView alarmDaysLabel, TextView alarmIncreasingVolumeLabel,
      TextView alarmNameLabel, TextView alarmPostponeLabel,
      TextView alarmTime, TextView alarmVolumeLabel, TextView fridayLabel,
      TextView mondayLabel, TextView postponeMinutesPlaceholder,
      TextView radioName, TextView radioNameLabel,
      TextView saturdayLabel, TextView sundayLabel,
      TextView thursdayLabel, TextView tuesdayLabel,
      TextView wednesdayLabel, View divider) {
    this.rootView = rootView;
    this.daysFlow = daysFlow;
    this.radioListIcon = radioListIcon;
    this.volumeTestIcon = volumeTestIcon;
    this.leftBarrier = leftBarrier;
    this.alarmName = alarmName;
    this.alarmPostpone = alarmPostpone;
    this.alarmVolumeSlider = alarmVolumeSlider;
    this.alarmSwitch = alarmSwitch;
    this.increaseVolumeSwitch = increaseVolumeSwitch;
    this.alarmDaysLabel = alarmDaysLabel;
    this.alarmIncreasingVolumeLabel = alarmIncreasingVolumeLabel;
    this.alarmNameLabel = alarmNameLabel;
    this.alarmPostponeLabel = alarmPostponeLabel;
    this.alarmTime = alarmTime;
    this.alarmVolumeLabel = alarmVolumeLabel;
    this.fridayLabel = fridayLabel;
    this.mondayLabel = mondayLabel;
    this.postponeMinutesPlaceholder = postponeMinutesPlaceholder;
    this.radioName = radioName;
    this.radioNameLabel = radioNameLabel;
    this.saturdayLabel = saturdayLabel;
    this.sundayLabel = sundayLabel;
    this.thursdayLabel = thursdayLabel;
    this.tuesdayLabel = tuesdayLabel;
    this.wednesdayLabel = wednesdayLabel;
    this.divider = divider;
  }

  /**
   * Resolves each required child beneath rootView with ViewBindings.findChildViewById and casts it
   * to the field's type. A child that has the right id but a different class fails with
   * ClassCastException at its cast, not with the missing-view error.
   */
  public static AlarmSettingsBinding bind(View rootView) {
    // Assigned just before each lookup, so after a break it still holds the exact id that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the error code after it. Success returns from inside the block, so reaching its
    // end always means a view was missing.
    missingId: {
      // Ids are checked in alphabetical order of their names, and checking stops at the first
      // miss, so when several ids are absent only the earliest in this sequence is reported.
      id = R.id.f_days;
      Flow daysFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (daysFlow == null) {
        break missingId;
      }

      id = R.id.iv_radio_list;
      ImageView radioListIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioListIcon == null) {
        break missingId;
      }

      id = R.id.iv_volume_test;
      ImageView volumeTestIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTestIcon == null) {
        break missingId;
      }

      // Barrier is a constraint helper rather than a drawn widget, but a missing Barrier still
      // aborts the whole bind, just as a missing label does.
      id = R.id.left_barrier;
      Barrier leftBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.met_alarm_name;
      MaterialEditText alarmName = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.met_alarm_postpone;
      MaterialEditText alarmPostpone = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
      if (alarmPostpone == null) {
        break missingId;
      }

      id = R.id.s_alarm_volume;
      Slider alarmVolumeSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeSlider == null) {
        break missingId;
      }

      id = R.id.sb_alarm_switch;
      SwitchMaterial alarmSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.sb_increase_volume;
      SwitchMaterial increaseVolumeSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (increaseVolumeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_alarm_days_label;
      TextView alarmDaysLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_increasing_volume_label;
      TextView alarmIncreasingVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmIncreasingVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_name_label;
      TextView alarmNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_postpone_label;
      TextView alarmPostponeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmPostponeLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView alarmTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.tv_alarm_volume_label;
      TextView alarmVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeLabel == null) {
        break missingId;
      }

      // Because of the alphabetical order, the day labels are checked as friday, monday, then
      // later saturday through wednesday, not in calendar order. This only affects which id an
      // error names.
      id = R.id.tv_friday;
      TextView fridayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView mondayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.tv_postpone_minutes_placeholder;
      TextView postponeMinutesPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postponeMinutesPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView radioName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      id = R.id.tv_radio_name_label;
      TextView radioNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView saturdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saturdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView sundayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sundayLabel == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      TextView thursdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      TextView tuesdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView wednesdayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast is needed here, because findChildViewById already returns a View, which is the
      // field type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The root is cast to ScrollView here,
      // so a root of another class throws ClassCastException after every child was found.
      return new AlarmSettingsBinding((ScrollView) rootView, daysFlow, radioListIcon, volumeTestIcon,
          leftBarrier, alarmName, alarmPostpone, alarmVolumeSlider, alarmSwitch,
          increaseVolumeSwitch, alarmDaysLabel, alarmIncreasingVolumeLabel, alarmNameLabel,
          alarmPostponeLabel, alarmTime, alarmVolumeLabel, fridayLabel, mondayLabel,
          postponeMinutesPlaceholder, radioName, radioNameLabel, saturdayLabel, sundayLabel,
          thursdayLabel, tuesdayLabel, wednesdayLabel, divider);
    }
    // Turns the failed numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that lacks a required view fails at bind time. For example, if only
    // the divider is absent, the message is "Missing required view with ID: " followed by the name
    // ending in id/v_divider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
