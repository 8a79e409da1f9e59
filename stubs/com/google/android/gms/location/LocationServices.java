// Stand-in for Google Play services' LocationServices (play-services-location), whose runtime is
// a device service that Robolectric lacks.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The context goes unused here, unlike the library's client.
        return new FusedLocationProviderClient();
    }
}
