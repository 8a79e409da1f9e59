// Stand-in for Google Maps' map options (play-services-maps). The stand-in map draws nothing, so
// lite mode (a still picture of the map) changes nothing in it.
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    private boolean liteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }
}
