// Stand-in for the AMap SDK's RegeocodeQuery: the point to reverse-geocode. The radius in metres and
// the coordinate type (GeocodeSearch.AMAP or GPS) are accepted but not needed by the stand-in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
