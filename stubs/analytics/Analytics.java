package analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK: events go to the log and nowhere else. */
public final class Analytics {
    private static final String TAG = "Analytics";

    Analytics() {
    }

    public void logEvent(Context context, String name) {
        Log.i(TAG, name);
    }

    public void logEvent(Context context, String name, String key, String value) {
        Log.i(TAG, name + " " + key + "=" + value);
    }

    public void logEventWithValue(Context context, String name, String key, int value) {
        logEvent(context, name, key, String.valueOf(value));
    }
}
