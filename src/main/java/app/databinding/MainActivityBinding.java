/*
 * Inflates the main layout once and builds the two child bindings from the views under
 * R.id.radio_search and R.id.content, so MainActivity reaches every view through one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.cylerex.ptradio.R;
import com.cylerex.skradio.ui.MySlidingPaneLayout;

/**
 * The main screen: a sliding pane with the station list (radio_search) beside the favourites
 * pager and its controls (content).
 */
public final class MainActivityBinding {
  private final MySlidingPaneLayout rootView;

  public final MySlidingPaneLayout slidingPane;

  public final RadioSearchBinding radioSearch;

  public final ContentMainBinding content;

  private MainActivityBinding(MySlidingPaneLayout rootView, RadioSearchBinding radioSearch,
      ContentMainBinding content) {
    this.rootView = rootView;
    // slidingPane and getRoot return the same object, because the pane layout is the layout's
    // root.
    this.slidingPane = rootView;
    this.radioSearch = radioSearch;
    this.content = content;
  }

  public MySlidingPaneLayout getRoot() {
    return rootView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // The cast requires the layout's root to be the custom sliding pane; the child bindings only
    // look up views, so their ids must exist under this root.
    return new MainActivityBinding((MySlidingPaneLayout) root,
        RadioSearchBinding.bind(root.findViewById(R.id.radio_search)),
        ContentMainBinding.bind(root.findViewById(R.id.content)));
  }
}
