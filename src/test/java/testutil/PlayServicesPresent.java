package testutil;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's part: Google Play services are installed (Robolectric has none, so the app would find them missing). */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS, for whatever context is passed.
        return 0;
    }
}
