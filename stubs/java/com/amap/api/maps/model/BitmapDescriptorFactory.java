// Stand-in for the AMap SDK's BitmapDescriptorFactory: makes BitmapDescriptors that remember which
// drawable they stand for.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0);
    }
}
