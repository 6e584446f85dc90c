// Stand-in for the AMap search SDK's RideRouteResult (the search SDK needs the map vendor's servers). The app
// searches driving routes only, so this result is never made.
package com.amap.api.services.route;

public class RideRouteResult {
}
