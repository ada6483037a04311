package app.radio.widget;

/**
 * Receives a dragged item's move from one position to another.
 */
public interface ItemMoveListener {
  /**
   * Both are adapter positions. It is called at each step while the row passes others.
   */
  void onItemMove(int fromPosition, int toPosition);
}
