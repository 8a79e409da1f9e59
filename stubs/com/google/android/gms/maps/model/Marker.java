// Stand-in for Google Maps' marker (play-services-maps): a pin on the stand-in map with its tag,
// its icon and its info window. The map shows one info window at a time: showing one closes the
// one open before, and the map hears each close.
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Marker {

    private final String title;
    private final LatLng position;
    private final List<Marker> onMap;
    private final Consumer<Marker> onInfoWindowClose;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker: [onMap] holds the map's markers, [onInfoWindowClose] tells it of a close. */
    public Marker(MarkerOptions options, List<Marker> onMap, Consumer<Marker> onInfoWindowClose) {
        this.title = options.title;
        this.position = options.position;
        this.icon = options.icon;
        this.onMap = onMap;
        this.onInfoWindowClose = onInfoWindowClose;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown && onMap.contains(this);
    }

    /** The info window shows the marker's title; a marker with none shows no window. */
    public void showInfoWindow() {
        if (title == null || !onMap.contains(this)) return;
        for (Marker other : onMap) {
            if (other != this) other.hideInfoWindow();
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        if (!isInfoWindowShown()) return;
        infoWindowShown = false;
        onInfoWindowClose.accept(this);
    }
}
