// Stand-in for the AMap SDK's AMapLocationListener: receives what AMapLocationClient finds.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
