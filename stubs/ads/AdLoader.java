package ads;

import android.content.Context;
import android.view.ViewGroup;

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

    /** Would put a banner into the container; the stand-in has none to show. */
    public void loadAd(Context context, ViewGroup container) {
        container.removeAllViews();
    }

    public boolean isInitialized() {
        return initialized;
    }
}
