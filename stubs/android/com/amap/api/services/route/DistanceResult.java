// Stand-in for the AMap search SDK's DistanceResult (the SDK asks the map vendor's servers, which are not reachable here).
package com.amap.api.services.route;

import java.util.List;

/** One distance per origin of the query, in the query's order. */
public class DistanceResult {
    private List<DistanceItem> distanceResults;

    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
