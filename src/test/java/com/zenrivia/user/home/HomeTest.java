package com.zenrivia.user.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the home screen tests share: the device's position, starting the home screen, finding views. */
abstract class HomeTest extends AppTest {
    /** user_type "0" and "1" (partner) customers of seed.json. */
    static final String CUSTOMER = "13800000001";
    static final String PARTNER = "13800000002";
    /** 武林广场 of the stand-in place list: 浙江省杭州市拱墅区体育场路. */
    static final double LAT = 30.2743;
    static final double LNG = 120.164;

    /** The device's GPS knows it is at the point. */
    static void deviceAt(double lat, double lng) {
        Context c = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The home screen as the login starts it (the permissions it asks for granted), once its order types have arrived. */
    static MainActivity startHome(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        loginAs(phone);
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs(a).size() == 4);
        return a;
    }

    /** The order type tabs, in order. */
    static List<TextView> tabs(Activity a) {
        List<TextView> out = new ArrayList<>();
        texts(a.findViewById(R.id.magic_indicator), out);
        return out;
    }

    static TextView tab(Activity a, String name) {
        for (TextView t : tabs(a)) {
            if (t.getText().toString().equals(name)) {
                return t;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    private static void texts(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks and lets the click's work (and ButterKnife's click debounce) run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
