package ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK: it starts, remembers that it did, and shows no ads.
 */
public final class AdLoader {
    static final AdLoader INSTANCE = new AdLoader();

    private boolean initialized;

    AdLoader() {
    }

    public void init(Context context) {
        initialized = context != null;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
