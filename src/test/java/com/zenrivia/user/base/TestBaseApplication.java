package com.zenrivia.user.base;

import com.facebook.soloader.SoLoader;

/** Robolectric's test application: Fresco's SoLoader can't load native code on the JVM. */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
