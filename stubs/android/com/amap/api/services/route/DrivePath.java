// Stand-in for the AMap search SDK's DrivePath (the search SDK needs the map vendor's servers).
package com.amap.api.services.route;

import java.util.List;

/** One driving path, as its steps. */
public class DrivePath {
    private final List<DriveStep> steps;

    public DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
