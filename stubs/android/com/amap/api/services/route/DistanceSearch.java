// Stand-in for the AMap search SDK's DistanceSearch (the SDK asks the map vendor's servers, which are not reachable here).
// LogOrderActivity creates it and listens, but never sends a query: its distance comes from the server's getKm.
package com.amap.api.services.route;

import android.content.Context;

public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult distanceResult, int code);
    }

    public static class DistanceQuery {
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }
}
