/*
 * Inflates a settings row's children, including a switch, into the given row, then finds icon,
 * title, caption and switch inside that row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylerex.ptradio.R;

/** The children of a SettingWithSwitchView row, inflated into the row itself. */
public final class SettingWithSwitchViewBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView captionText;

  public final SwitchCompat switchView;

  private SettingWithSwitchViewBinding(ViewGroup root) {
    this.icon = root.findViewById(R.id.iv_setting_icon);
    this.titleText = root.findViewById(R.id.tv_setting_title);
    this.captionText = root.findViewById(R.id.tv_setting_caption);
    this.switchView = root.findViewById(R.id.sw_setting);
  }

  public static SettingWithSwitchViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is passed, so the children attach to it and the lookups search parent; calling this
    // again on the same row adds another set of children.
    inflater.inflate(R.layout.setting_with_switch, parent);
    return new SettingWithSwitchViewBinding(parent);
  }
}
