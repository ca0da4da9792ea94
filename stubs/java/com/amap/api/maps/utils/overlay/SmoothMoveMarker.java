// Stand-in for the AMap SDK's SmoothMoveMarker: a marker that travels along a list of points at an
// even speed over the total duration. A Handler on the main looper moves it about every 50 ms and
// tells the MoveListener how many metres of the route remain.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long FRAME_MS = 50;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private double[] segmentLengths = new double[0];
    private double totalLength;
    private long totalDuration = 10000;
    private long startTime;
    private Marker marker;
    private MoveListener moveListener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            double fraction = totalDuration <= 0 ? 1
                    : Math.min(1, (SystemClock.uptimeMillis() - startTime) / (double) totalDuration);
            double travelled = totalLength * fraction;
            marker.setPosition(pointAt(travelled));
            if (moveListener != null) {
                moveListener.move(totalLength - travelled);
            }
            if (fraction < 1) {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /**
     * Also puts the marker, created on first use, at the first point.
     */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        segmentLengths = new double[Math.max(0, points.size() - 1)];
        totalLength = 0;
        for (int i = 0; i < segmentLengths.length; i++) {
            segmentLengths[i] = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            totalLength += segmentLengths[i];
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(points.get(0)));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    /**
     * @param duration seconds
     */
    public void setTotalDuration(int duration) {
        totalDuration = duration * 1000L;
    }

    public void startSmoothMove() {
        if (marker == null) {
            return;
        }
        handler.removeCallbacks(frame);
        startTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void stopMove() {
        handler.removeCallbacks(frame);
    }

    public void destroy() {
        stopMove();
        if (marker != null) {
            marker.destroy();
            marker = null;
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    private LatLng pointAt(double distance) {
        for (int i = 0; i < segmentLengths.length; i++) {
            if (distance <= segmentLengths[i]) {
                LatLng a = points.get(i);
                LatLng b = points.get(i + 1);
                double t = segmentLengths[i] == 0 ? 0 : distance / segmentLengths[i];
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
            distance -= segmentLengths[i];
        }
        return points.get(points.size() - 1);
    }

    public interface MoveListener {
        void move(double distance);
    }
}
