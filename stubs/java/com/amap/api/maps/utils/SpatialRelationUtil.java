// Stand-in for the AMap SDK's SpatialRelationUtil: finds the point of a polyline nearest to a given
// point. The result pairs the index of the segment's first point with the nearest point on it.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points.isEmpty()) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        // Each segment is projected onto a local plane around the point, with longitude degrees
        // shrunk by cos(latitude) so both axes measure about the same length.
        double k = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double abx = (b.longitude - a.longitude) * k;
            double aby = b.latitude - a.latitude;
            double apx = (point.longitude - a.longitude) * k;
            double apy = point.latitude - a.latitude;
            double len2 = abx * abx + aby * aby;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (apx * abx + apy * aby) / len2));
            LatLng foot = new LatLng(a.latitude + t * (b.latitude - a.latitude),
                    a.longitude + t * (b.longitude - a.longitude));
            double distance = AMapUtils.calculateLineDistance(point, foot);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = foot;
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
