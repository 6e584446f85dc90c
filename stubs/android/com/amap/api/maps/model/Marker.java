// Stand-in for the AMap map SDK's Marker (the SDK is a native renderer that does not run here).
package com.amap.api.maps.model;

/** A marker on the map; the map draws it while it is on the map and visible. */
public class Marker {
    private final BitmapDescriptor icon;
    private LatLng position;
    private final boolean visible;
    private String title;
    private String snippet;

    public Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Moves the marker (SmoothMoveMarker moves its car this way). */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** This map shows no info windows, so there is none to hide. */
    public void hideInfoWindow() {
    }
}
