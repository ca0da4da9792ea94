// Stand-in for the AMap SDK's CameraUpdate: a camera change (new centre, new zoom, or a box to fit)
// that AMap.moveCamera applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target,
                    AMap.clampZoom(zoom != null ? zoom : current.zoom));
        }
        // The box is centred in Mercator space and the zoom is the largest that fits it inside the
        // view less the padding on each side. Without room for that (no layout yet) the zoom stays.
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        float newZoom = current.zoom;
        int room = Math.min(width, height) - 2 * padding;
        if (room > 0) {
            double scaleX = (width - 2 * padding) / Math.max(east - west, 1e-9);
            double scaleY = (height - 2 * padding) / Math.max(south - north, 1e-9);
            newZoom = (float) (Math.log(Math.min(scaleX, scaleY)) / Math.log(2));
        }
        return new CameraPosition(centre, AMap.clampZoom(newZoom));
    }
}
