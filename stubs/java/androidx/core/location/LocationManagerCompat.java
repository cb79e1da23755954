// Stand-in for androidx.core.location.LocationManagerCompat (AndroidX core, not served): hands on to
// LocationManager.
package androidx.core.location;

import android.location.LocationManager;

public final class LocationManagerCompat {
    private LocationManagerCompat() {
    }

    public static boolean isLocationEnabled(LocationManager manager) {
        return manager.isLocationEnabled();
    }
}
