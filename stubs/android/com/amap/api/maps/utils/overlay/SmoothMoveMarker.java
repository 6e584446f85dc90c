// Stand-in for the AMap map SDK's SmoothMoveMarker (the SDK is a native renderer that does not run here):
// a marker that moves along its points in the given number of seconds.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long FRAME_MS = 40;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private int totalSeconds = 1;
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().icon(descriptor).position(this.points.get(0)));
            } else {
                marker.setPosition(this.points.get(0));
            }
        }
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = Math.max(seconds, 1);
    }

    /** Moves the marker along the points at an even pace (by point index) until the last one. */
    public void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        final long start = SystemClock.uptimeMillis();
        final long total = totalSeconds * 1000L;
        handler.post(new Runnable() {
            @Override
            public void run() {
                double f = Math.min(1.0, (SystemClock.uptimeMillis() - start) / (double) total);
                double at = f * (points.size() - 1);
                int i = Math.min((int) at, points.size() - 2);
                double t = at - i;
                LatLng a = points.get(i);
                LatLng b = points.get(i + 1);
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                        a.longitude + (b.longitude - a.longitude) * t));
                if (f < 1.0) {
                    handler.postDelayed(this, FRAME_MS);
                }
            }
        });
    }
}
