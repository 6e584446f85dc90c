// Stand-in for the AMap map SDK's MarkerOptions (the SDK is a native renderer that does not run here).
package com.amap.api.maps.model;

/** What a marker is made of: its icon, its place and whether it shows. */
public class MarkerOptions {
    BitmapDescriptor icon;
    LatLng position;
    boolean visible = true;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
