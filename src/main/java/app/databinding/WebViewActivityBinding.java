/*
 * Binds the web view screen layout, a ConstraintLayout root, to three ImageViews, a LinearLayout,
 * a TextView and a WebView. inflate creates activity_webview detached, optionally adds it to a
 * parent, and passes it to bind. bind finds each of the six children by id and throws on the first
 * missing one. Otherwise it returns a binding with every field set, whose getRoot is that same
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerex.ptradio.R;

import androidx.viewbinding.ViewBindings;

public final class WebViewActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView nextButton;

  public final ImageView playStopButton;

  public final ImageView previousButton;

  /**
   * Exposed as llAdLayout, while bind and the constructor call this view adLayout.
   */
  public final LinearLayout llAdLayout;

  public final TextView radioName;

  public final WebView siteView;

  private WebViewActivityBinding(ConstraintLayout rootView,
      ImageView nextButton, ImageView playStopButton,
      ImageView previousButton, LinearLayout adLayout,
      TextView radioName, WebView siteView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.playStopButton = playStopButton;
    this.previousButton = previousButton;
    this.llAdLayout = adLayout;
    this.radioName = radioName;
    this.siteView = siteView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflater creates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static WebViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. A true
    // attachToParent then requires a non-null parent at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewActivityBinding bind(View rootView) {
    int id;
    // Each null lookup breaks out of this block with id naming the missing child, and no binding
    // is built.
    missingId: {
      id = R.id.iv_next;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_playstop;
      ImageView playStopButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playStopButton == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.ll_ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView radioName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      id = R.id.wv_site;
      // A view with id wv_site that is not a WebView fails at this cast with ClassCastException
      // instead of the missing-view error.
      WebView siteView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (siteView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new WebViewActivityBinding((ConstraintLayout) rootView, nextButton, playStopButton,
          previousButton, adLayout, radioName, siteView);
    }
    // id is the first missing child in lookup order. For example, it is R.id.iv_next when the next
    // button is absent, even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
