package com.zenrivia.user.home;

import android.Manifest;

import com.zenrivia.user.AppTest;
import com.zenrivia.user.ui.activity.MainActivity;

import org.robolectric.Robolectric;

/** What the home screen tests share: the seeded customers, the device's position and starting the home screen. */
abstract class HomeTest extends AppTest {
    /** user_type "0" and "1" (partner) customers of seed.json. */
    static final String CUSTOMER = "13800000001";
    static final String PARTNER = "13800000002";
    /** 武林广场 of the stand-in place list: 浙江省杭州市拱墅区体育场路. */
    static final double LAT = 30.2743;
    static final double LNG = 120.164;

    /** The home screen as the login starts it (the permissions it asks for granted), once its order types have arrived. */
    static MainActivity startHome(String phone) {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        loginAs(phone);
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs(a).size() == 4);
        return a;
    }
}
