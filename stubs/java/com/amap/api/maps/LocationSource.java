// Stand-in for the AMap SDK's LocationSource: what the map activates when my-location is enabled,
// handing it a listener for the positions it finds.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
