// Stand-in for the AMap map SDK's PolylineOptions (the SDK is a native renderer that does not run here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line through points, with its width in pixels and its colour. */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    int color = 0xff000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** The plain renderer draws every line in its colour, textured or not. */
    public PolylineOptions setUseTexture(boolean useTexture) {
        return this;
    }

    /** Lines are drawn straight between their points. */
    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }
}
