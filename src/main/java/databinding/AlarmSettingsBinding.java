/*
 * Finds the alarm list screen's views once, right after its layout is inflated, and keeps them as
 * fields for the screen code to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylerex.ptradio.R;

/** The alarm list screen (alarm_settings): the list, its close and add buttons and the ad row. */
public final class AlarmSettingsBinding {
  private final View rootView;

  public final ListView lvAlarms;

  public final View btnClose;

  public final View btnAdd;

  public final LinearLayout llAdLayout;

  private AlarmSettingsBinding(View rootView) {
    this.rootView = rootView;
    this.lvAlarms = rootView.findViewById(R.id.lv_alarms);
    this.btnClose = rootView.findViewById(R.id.btn_close);
    this.btnAdd = rootView.findViewById(R.id.btn_add);
    this.llAdLayout = rootView.findViewById(R.id.ll_ad_layout);
  }

  public View getRoot() {
    return rootView;
  }

  public static AlarmSettingsBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere; the caller places it, for example as
    // the activity's content view.
    return new AlarmSettingsBinding(inflater.inflate(R.layout.alarm_settings, null, false));
  }
}
