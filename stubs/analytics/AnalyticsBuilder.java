package analytics;

import android.content.Context;

/** Stand-in for the analytics SDK wrapper (Firebase Analytics is not served here). */
public final class AnalyticsBuilder {

    public Analytics build(Context context) {
        return new Analytics();
    }
}
