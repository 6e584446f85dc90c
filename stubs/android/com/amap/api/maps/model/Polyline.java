// Stand-in for the AMap map SDK's Polyline (the SDK is a native renderer that does not run here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map. */
public class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
