/*
 * Wraps an already inflated player panel and finds the pager, station line, like, previous,
 * play/stop and next buttons, sleep-timer text, volume bar, HQ label and menu button inside it;
 * MainActivity reaches them through MainActivityBinding's content field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylerex.ptradio.R;

/** The favourites pager with the station's line and the playback controls. */
public final class ContentMainBinding {
  private final View rootView;

  public final ViewPager viewPager;

  public final TextView stationInfo;

  public final ImageView likeButton;

  public final ImageView previousButton;

  public final ImageView playStopButton;

  public final ImageView nextButton;

  public final TextView timer;

  public final SeekBar volume;

  public final TextView hq;

  public final ImageView menuButton;

  /**
   * Field names differ from the layout ids (tv_station_info becomes stationInfo, iv_playstop
   * becomes playStopButton), so trace a view by its id.
   */
  private ContentMainBinding(View rootView) {
    this.rootView = rootView;
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.stationInfo = rootView.findViewById(R.id.tv_station_info);
    this.likeButton = rootView.findViewById(R.id.iv_like);
    this.previousButton = rootView.findViewById(R.id.iv_previous);
    this.playStopButton = rootView.findViewById(R.id.iv_playstop);
    this.nextButton = rootView.findViewById(R.id.iv_next);
    this.timer = rootView.findViewById(R.id.tv_timer);
    this.volume = rootView.findViewById(R.id.sb_volume);
    this.hq = rootView.findViewById(R.id.tv_hq);
    this.menuButton = rootView.findViewById(R.id.iv_menu);
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Does no inflating: the view passed in must already contain these ids, as the view
   * MainActivityBinding finds under R.id.content does.
   */
  public static ContentMainBinding bind(View rootView) {
    return new ContentMainBinding(rootView);
  }
}
