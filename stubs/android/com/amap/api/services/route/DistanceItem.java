// Stand-in for the AMap search SDK's DistanceItem (the SDK asks the map vendor's servers, which are not reachable here).
package com.amap.api.services.route;

/** The distance from one origin to the destination, in metres. */
public class DistanceItem {
    private float distance;

    public float getDistance() {
        return distance;
    }
}
