/*
 * Inflates the equalizer layout and puts its on/off switch, preset chip group, band list, close
 * control and ad row into final fields for the equalizer screen to fill and wire.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylerex.ptradio.R;
import com.google.android.material.chip.ChipGroup;

/** The equalizer screen: on/off, presets, bands, close. */
public final class EqualizerBinding {
  private final LinearLayout rootView;

  public final SwitchCompat swEqualizer;

  public final ChipGroup cgPresets;

  public final ListView lvBands;

  /**
   * Declared as a plain View, so the layout may use any widget to close the screen; without a
   * cast, only the View methods, such as click handling, are available.
   */
  public final View btnClose;

  public final LinearLayout llAdLayout;

  private EqualizerBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.swEqualizer = rootView.findViewById(R.id.sw_equalizer);
    this.cgPresets = rootView.findViewById(R.id.cg_presets);
    this.lvBands = rootView.findViewById(R.id.lv_bands);
    this.btnClose = rootView.findViewById(R.id.btn_close);
    this.llAdLayout = rootView.findViewById(R.id.ll_ad_layout);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EqualizerBinding inflate(LayoutInflater inflater) {
    return new EqualizerBinding((LinearLayout) inflater.inflate(R.layout.activity_equalizer, null, false));
  }
}
