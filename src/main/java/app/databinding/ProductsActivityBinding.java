/*
 * Binds the products screen layout, whose root is a ConstraintLayout, to seven typed child fields.
 * A caller either uses an inflate overload, which creates activity_products and then delegates to
 * bind, or calls bind on a root it already holds. bind checks each child by id in alphabetical id
 * order and throws on the first one missing, so every field of a returned binding is non-null.
 * getRoot returns the root those fields were found under.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylerex.ptradio.R;

import androidx.viewbinding.ViewBindings;

public final class ProductsActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  /**
   * Exposed as llAdLayout, while bind and the constructor call the same view adLayout.
   */
  public final LinearLayout llAdLayout;

  public final RecyclerView purchasesList;

  public final SwipeRefreshLayout purchasesRefresh;

  public final TextView alarmTitle;

  public final TextView emptyView;

  /**
   * Plain View field; bind stores the found view without a cast.
   */
  public final View topLayer;

  private ProductsActivityBinding(ConstraintLayout rootView,
      ImageView backButton, LinearLayout adLayout,
      RecyclerView purchasesList, SwipeRefreshLayout purchasesRefresh,
      TextView alarmTitle, TextView emptyView, View topLayer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.llAdLayout = adLayout;
    this.purchasesList = purchasesList;
    this.purchasesRefresh = purchasesRefresh;
    this.alarmTitle = alarmTitle;
    this.emptyView = emptyView;
    this.topLayer = topLayer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from, and the root's own
   * layout_ attributes do not take effect from this inflation.
   */
  public static ProductsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. Here the parent only
    // supplies layout params. Attaching is done explicitly below, so the root handed to bind is
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductsActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.rv_purchases;
      RecyclerView purchasesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (purchasesList == null) {
        break missingId;
      }

      id = R.id.srl_purchases;
      SwipeRefreshLayout purchasesRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (purchasesRefresh == null) {
        break missingId;
      }

      id = R.id.tv_alarm_title;
      TextView alarmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.v_top_layer;
      View topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      // Casting the root here means that a root of any class other than ConstraintLayout fails
      // with ClassCastException, but only after all children were found.
      return new ProductsActivityBinding((ConstraintLayout) rootView, backButton, adLayout,
          purchasesList, purchasesRefresh, alarmTitle, emptyView, topLayer);
    }
    // id still holds the lookup that failed. For example, it holds R.id.rv_purchases when only the
    // list is absent, and that id becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
