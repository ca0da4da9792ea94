/*
 * Puts a driving route onto an AMap as markers. The constructor turns the start and end
 * LatLonPoints into map LatLngs; addToMap then adds the start and end markers and, unless turned
 * off beforehand, a default marker per DrivePath step; zoomToSpan moves the camera so both ends
 * fit. No line is drawn and this class never removes markers, so each addToMap call adds a fresh
 * set.
 */
package com.zenrivia.user.utils.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.zenrivia.user.R;

/**
 * Draws a driving route on the map: a start marker, an end marker and, while node icons are
 * visible, one marker where each step of the path begins.
 */
public class DrivingRouteOverlay {
    private AMap      mAMap;
    private DrivePath mDrivePath;
    private LatLng    mStartPoint;
    private LatLng    mEndPoint;
    /**
     * Read only inside addToMap, so changing it afterwards does not touch markers already added.
     */
    private boolean   mNodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        mDrivePath = path;
        // Converted once here; a null start or end fails in this constructor.
        mStartPoint = new LatLng(start.getLatitude(), start.getLongitude());
        mEndPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * 设置节点marker是否显示，需在addToMap之前调用
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void addToMap() {
        mAMap.addMarker(new MarkerOptions()
                .position(mStartPoint)
                .title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_start)));
        mAMap.addMarker(new MarkerOptions()
                .position(mEndPoint)
                .title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end)));
        if (mNodeIconVisible) {
            for (DriveStep step : mDrivePath.getSteps()) {
                // Each step's marker sits at the first point of its polyline, where that step
                // begins.
                LatLonPoint first = step.getPolyline().get(0);
                mAMap.addMarker(new MarkerOptions()
                        .position(new LatLng(first.getLatitude(), first.getLongitude()))
                        .icon(BitmapDescriptorFactory.defaultMarker()));
            }
        }
    }

    /**
     * 移动镜头到起点和终点都可见的范围
     */
    public void zoomToSpan() {
        LatLngBounds bounds = new LatLngBounds.Builder().include(mStartPoint).include(mEndPoint).build();
        // The 100 is padding in pixels kept between the bounds and the map's edges.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }
}
