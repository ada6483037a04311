/*
 * Inflates the about layout once and puts its version label and four buttons into final fields, so
 * the screen works through typed references; getRoot is the view to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerex.ptradio.R;

/** The about screen: version, share, page, store and feedback. */
public final class ActivityAboutBinding {
  private final LinearLayout rootView;

  public final TextView tvVersion;

  public final Button btnShare;

  public final Button btnFacebook;

  public final Button btnStore;

  public final Button btnEmail;

  private ActivityAboutBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.tvVersion = rootView.findViewById(R.id.tv_version);
    this.btnShare = rootView.findViewById(R.id.btn_share);
    this.btnFacebook = rootView.findViewById(R.id.btn_facebook);
    this.btnStore = rootView.findViewById(R.id.btn_store);
    this.btnEmail = rootView.findViewById(R.id.btn_email);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated tree stands alone, so the caller must
    // attach getRoot itself; the cast requires the layout's root to be a LinearLayout.
    return new ActivityAboutBinding((LinearLayout) inflater.inflate(R.layout.activity_about, null, false));
  }
}
