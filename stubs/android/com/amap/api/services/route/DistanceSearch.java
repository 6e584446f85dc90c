// Stand-in for the AMap search SDK's DistanceSearch (the SDK asks the map vendor's servers, which are not reachable here):
// the distance is computed on the device from the points given.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures from each origin of a query to its destination (the straight-line distance over the
 * earth's surface) and reports the result to the listener on the main thread, as the SDK does.
 */
public class DistanceSearch {

    public interface OnDistanceSearchListener {
        /** code 1000 is success, as in the SDK. */
        void onDistanceSearched(DistanceResult distanceResult, int code);
    }

    /** The points to measure between. */
    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }

    private static final int SUCCESS = 1000;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        LatLng end = new LatLng(query.destination.getLatitude(), query.destination.getLongitude());
        for (LatLonPoint origin : query.origins) {
            LatLng start = new LatLng(origin.getLatitude(), origin.getLongitude());
            items.add(new DistanceItem(AMapUtils.calculateLineDistance(start, end)));
        }
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(new DistanceResult(items), SUCCESS);
                }
            }
        });
    }
}
