package app.radio.widget;

/**
 * Callbacks for starting and stopping playback.
 */
public interface PlaybackCallbacks {
  void onPlay();

  void onStop();
}
