// Stand-in for Google Play services' fused location client (play-services-location), whose
// runtime is a device service that Robolectric lacks. The device's position is a setting: the
// system property bellus.location as "latitude,longitude"; with none set (or one that does not
// read as a position) the lookup fails, as it does on a device that has no position.
package com.google.android.gms.location;

import android.location.Location;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    public static final String POSITION_PROPERTY = "bellus.location";

    FusedLocationProviderClient() {
    }

    /** The position the setting holds at the time of the call. */
    public Task<Location> getLastLocation() {
        String position = System.getProperty(POSITION_PROPERTY);
        // When the property is unset this stub's task fails, whereas the library's getLastLocation
        // succeeds with a null location when none is known.
        if (position == null) {
            return new Task<>(null, new IllegalStateException("No position: " + POSITION_PROPERTY + " is not set"));
        }
        try {
            String[] latLng = position.split(",");
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            return new Task<>(location, null);
        } catch (RuntimeException e) {
            return new Task<>(null, new IllegalStateException("No position in " + POSITION_PROPERTY + "=" + position, e));
        }
    }
}
