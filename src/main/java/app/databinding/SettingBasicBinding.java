/*
 * Inflates a settings row's children into the row itself and finds the icon, title and caption
 * among them; the row serves as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerex.ptradio.R;

/** The children of a SettingBasic row, inflated into the row itself. */
public final class SettingBasicBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView captionText;

  private SettingBasicBinding(ViewGroup root) {
    this.icon = root.findViewById(R.id.iv_setting_icon);
    this.titleText = root.findViewById(R.id.tv_setting_title);
    this.captionText = root.findViewById(R.id.tv_setting_caption);
  }

  public static SettingBasicBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing a parent attaches the children to it, so the lookups search parent.
    inflater.inflate(R.layout.setting_basic, parent);
    return new SettingBasicBinding(parent);
  }
}
