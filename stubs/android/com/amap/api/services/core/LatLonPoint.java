// Stand-in for the AMap search SDK's LatLonPoint (the SDK asks the map vendor's servers, which are not reachable here).
package com.amap.api.services.core;

/** A point given to or returned by a search, in degrees. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
