// Stand-in for the AMap map SDK's CameraUpdate (the SDK is a native renderer that does not run here).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

/** A camera move: show a box of the map with a margin in pixels. */
public class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
