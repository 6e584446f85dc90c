// Stand-in for the AMap map SDK's SpatialRelationUtil (the SDK is a native renderer that does not run here).
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line nearest to the given point: the index of the segment's first point, and
     * the nearest place on that segment (plane geometry in degrees, which is enough on a city's scale).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        if (line == null || line.isEmpty() || point == null) {
            return null;
        }
        int best = 0;
        LatLng bestPoint = line.get(0);
        double bestDist = dist2(bestPoint, point);
        for (int i = 0; i + 1 < line.size(); i++) {
            LatLng a = line.get(i);
            LatLng b = line.get(i + 1);
            double dx = b.longitude - a.longitude;
            double dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng p = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
            double d = dist2(p, point);
            if (d < bestDist) {
                bestDist = d;
                best = i;
                bestPoint = p;
            }
        }
        return new Pair<>(best, bestPoint);
    }

    private static double dist2(LatLng a, LatLng b) {
        double dx = a.longitude - b.longitude;
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}
