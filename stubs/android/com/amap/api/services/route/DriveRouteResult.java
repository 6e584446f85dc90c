// Stand-in for the AMap search SDK's DriveRouteResult (the search SDK needs the map vendor's servers).
package com.amap.api.services.route;

import java.util.List;

/** The paths found for a driving query. */
public class DriveRouteResult {
    private final List<DrivePath> paths;

    public DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
