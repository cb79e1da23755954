// Stand-in for Play services' GoogleApiAvailability. The services here are the stand-ins in
// stubs/ (the fused location client hands on to LocationManager, Google sign-in answers
// cancelled), so they report available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return isGooglePlayServicesAvailable(context);
    }
}
