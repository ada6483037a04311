package app.radio.widget;

/**
 * Callbacks for a row picked up by a drag and let go again.
 */
public interface DragStateListener {
  /**
   * The row was let go and has settled back into the list.
   */
  void onItemCleared();

  void onItemSelected();
}
