/*
 * Inflates the ringing layout and looks up its clock, date, station, decoration and ad views plus
 * the turn-off and snooze controls, keeping them in final fields for the alarm screen to fill and
 * wire.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerex.ptradio.R;

/** The ringing screen: clock, date, station, its turn-off and snooze buttons and the ad row. */
public final class ActivityAlarmBinding {
  private final View rootView;

  /**
   * Typed only as View, so any widget in the layout can serve as the turn-off control; without a
   * cast, only the View methods, such as click handling, are available.
   */
  public final View btnTurnOff;

  public final View btnPostpone;

  public final ImageView ivDecoration;

  public final ImageView ivStationLogo;

  public final TextView tvTime;

  public final TextView tvDate;

  public final TextView tvStationName;

  public final LinearLayout llAdLayout;

  private ActivityAlarmBinding(View rootView) {
    this.rootView = rootView;
    this.btnTurnOff = rootView.findViewById(R.id.btn_turn_off);
    this.btnPostpone = rootView.findViewById(R.id.btn_postpone);
    this.ivDecoration = rootView.findViewById(R.id.iv_decoration);
    this.ivStationLogo = rootView.findViewById(R.id.iv_station_logo);
    this.tvTime = rootView.findViewById(R.id.tv_time);
    this.tvDate = rootView.findViewById(R.id.tv_date);
    this.tvStationName = rootView.findViewById(R.id.tv_station_name);
    this.llAdLayout = rootView.findViewById(R.id.ll_ad_layout);
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View, so no cast is made and the layout's root may be any view
   * type.
   */
  public static ActivityAlarmBinding inflate(LayoutInflater inflater) {
    return new ActivityAlarmBinding(inflater.inflate(R.layout.activity_alarm, null, false));
  }
}
