package app.radio.widget;

/**
 * Receives playback progress together with the total duration.
 */
public interface PositionListener {
  void onPositionChanged(int progress, int duration);
}
