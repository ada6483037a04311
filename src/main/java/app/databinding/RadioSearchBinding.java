/*
 * Binds an already inflated search layout with a ConstraintLayout root to its four children: two
 * ImageViews, a MaterialEditText and a RecyclerView. bind looks up each child by id, stops at the
 * first missing one, and throws with that id's resource name, so the fields of a returned binding
 * are never null. No inflate method exists here, so the caller supplies the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerex.ptradio.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.viewbinding.ViewBindings;

public final class RadioSearchBinding {
  private final ConstraintLayout rootView;

  public final ImageView clearIcon;

  public final ImageView magnifyIcon;

  public final MaterialEditText radioSearch;

  public final RecyclerView radiosList;

  private RadioSearchBinding(ConstraintLayout rootView, ImageView clearIcon,
      ImageView magnifyIcon, MaterialEditText radioSearch,
      RecyclerView radiosList) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.magnifyIcon = magnifyIcon;
    this.radioSearch = radioSearch;
    this.radiosList = radiosList;
  }

  public static RadioSearchBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here and leaves id naming the missing view. For example, id is
    // R.id.rv_radios when only the list is absent.
    missingId: {
      id = R.id.iv_clear;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_magnify;
      ImageView magnifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (magnifyIcon == null) {
        break missingId;
      }

      id = R.id.met_radio_search;
      MaterialEditText radioSearch = (MaterialEditText) ViewBindings.findChildViewById(rootView, id);
      if (radioSearch == null) {
        break missingId;
      }

      id = R.id.rv_radios;
      RecyclerView radiosList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (radiosList == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RadioSearchBinding((ConstraintLayout) rootView, clearIcon, magnifyIcon,
          radioSearch, radiosList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
