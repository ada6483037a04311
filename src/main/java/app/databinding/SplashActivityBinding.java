/*
 * Binds the splash layout, a ConstraintLayout root, to two ImageViews and two TextViews. inflate
 * creates activity_splash and passes the root to bind, or bind is called on a root the caller
 * already has. bind finds each child by id and throws naming the first missing id, so no field of
 * a returned binding is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerex.ptradio.R;

import androidx.viewbinding.ViewBindings;

public final class SplashActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView circleImage;

  public final ImageView splashIcon;

  public final TextView appName;

  public final TextView splashInfo;

  private SplashActivityBinding(ConstraintLayout rootView,
      ImageView circleImage, ImageView splashIcon, TextView appName,
      TextView splashInfo) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.splashIcon = splashIcon;
    this.appName = appName;
    this.splashInfo = splashInfo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout's own root. With attachToParent, the root is
    // added to parent afterward, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashActivityBinding bind(View rootView) {
    int id;
    // If both images are found but tv_app_name is missing, the break lands below with id equal to
    // R.id.tv_app_name, and the exception names that id.
    missingId: {
      id = R.id.iv_circle;
      ImageView circleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.iv_splash_icon;
      ImageView splashIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_splash_info;
      TextView splashInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashInfo == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong class fails with ClassCastException
      // after all four children were found.
      return new SplashActivityBinding((ConstraintLayout) rootView, circleImage, splashIcon,
          appName, splashInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
