/*
 * Inflates the alarm form layout and resolves its close and save controls, the ad row and a nested
 * binding for the included settings form, so the add and edit screens share one set of references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylerex.ptradio.R;

/** The alarm add and edit screens: close and save buttons, the form body and the ad row. */
public final class AlarmFormBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final Button btnSave;

  public final AlarmSettingsBinding includedForm;

  public final LinearLayout llAdLayout;

  private AlarmFormBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.btnSave = rootView.findViewById(R.id.btn_save);
    // The included form's root is handed to its own binding class, so its fields are reached
    // through includedForm rather than looked up here.
    this.includedForm = AlarmSettingsBinding.bind(rootView.findViewById(R.id.included_form));
    this.llAdLayout = rootView.findViewById(R.id.ll_ad_layout);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlarmFormBinding inflate(LayoutInflater inflater) {
    return new AlarmFormBinding((LinearLayout) inflater.inflate(R.layout.activity_alarm_form, null, false));
  }
}
