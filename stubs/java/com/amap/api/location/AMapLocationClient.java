// Stand-in for the AMap SDK's AMapLocationClient: each startLocation posts one report on the main
// looper. It takes the device's last known position from LocationManager (GPS, then network) and
// fills the address parts from the nearest entry of the stand-in place list. With no known
// position (or no permission) it reports error 12 and no coordinates.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.stub.PlaceList;

/**
 * The option given is cloned and kept but locate never reads it, and started only records start
 * and stop calls.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option.clone();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // Dropping a report that is still pending means two startLocation calls made before the
        // looper runs give one callback, not two.
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location device = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            device = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (device == null) {
                device = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            device = null;
        }
        if (device == null) {
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(12);
            failed.setErrorInfo("缺少定位权限或无定位");
            return failed;
        }
        AMapLocation location = new AMapLocation(device);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(device.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        PlaceList.Place place = PlaceList.nearest(device.getLatitude(), device.getLongitude());
        location.setCountry("中国");
        location.setProvince(place.getProvince());
        location.setCity(place.getCity());
        location.setDistrict(place.getDistrict());
        location.setStreet(place.getStreet());
        location.setNumber(place.getNumber());
        location.setAddress(place.getFormatAddress());
        location.setCityCode(place.getCityCode());
        location.setAdCode(place.getAdCode());
        location.setAoiName(place.getName());
        return location;
    }
}
