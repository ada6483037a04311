package ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK wrapper (the ad network's SDK is not served here): hands out the one
 * plain AdLoader.
 */
public final class AdLoaderFactory {

    public AdLoader create(Context context) {
        return AdLoader.INSTANCE;
    }
}
