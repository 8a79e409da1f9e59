// Stand-in for Google Play services' GoogleApiAvailability (play-services-base), whose runtime is
// a device service that Robolectric lacks. The stand-ins beside it (the map and the fused location
// client) are always there, so it reports them available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 is ConnectionResult.SUCCESS. */
    public int isGooglePlayServicesAvailable(Context context) {
        // Always success, where the real check inspects the device's Play services.
        return 0;
    }
}
