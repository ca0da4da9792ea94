/*
 * Drives the app from its launcher activity to whatever screen it settles on. It optionally logs
 * in a seeded phone, grants location permission and sets the GPS position, then builds the
 * launcher activity. It then follows each screen's explicit start, at most five hops, with `a`
 * always holding the newest screen. Last, it prints that screen's visible text depth-first and
 * renders its decor view into a PNG.
 */
package com.zenrivia.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as a phone starts it, from its manifest's launcher activity,
 * against the stand-in server; prints the screen it reaches and saves a screenshot to
 * target/start.png. The system property "start.login" (a seeded phone) starts it logged in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // An absent property reads as the empty string, so by default nothing is logged in and the
        // app starts as a new visitor.
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            // loginAs writes the token to both shared preferences and Constant before any activity
            // exists, so the first screen already sees the login.
            loginAs(login);
        }
        // The phone is in Hangzhou, and its user allows the location it asks for.
        shadowOf((android.app.Application) c).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // These are the same steps as deviceAt, done here before the launcher is set up so that
        // its onCreate and onResume can already read the position.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2590);
        here.setLongitude(120.1300);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        // The intent comes from the manifest's launcher entry, so its explicit component names the
        // class that activityOf loads.
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        Activity a = Robolectric.buildActivity(activityOf(launch), launch).setup().get();
        // Each started activity is started in turn, letting the welcome delay pass.
        for (int i = 0; i < 5; i++) {
            // Each 1600 ms of simulated main-looper time lets delayed posts, such as the welcome
            // delay, run before this screen's next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            Intent next = shadowOf(a).getNextStartedActivity();
            // Intents with no component can't be turned into a class by activityOf, so they are
            // skipped; each getNextStartedActivity call removes one from the queue.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(a).getNextStartedActivity();
            }
            // A screen that started nothing explicit is the final one; otherwise the five-hop cap
            // ends a chain of starts.
            if (next == null) {
                break;
            }
            a = Robolectric.buildActivity(activityOf(next), next).setup().get();
        }
        // The condition is already true, so this idles the main looper once; the sleep lets server
        // replies arrive on other threads and the next idle delivers them.
        waitFor(() -> true);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root);
        // The bitmap takes the laid-out decor view's size; Bitmap.createBitmap throws if either
        // size is zero.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist there.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * A null component would throw here, and asSubclass throws ClassCastException for a class that
     * is not an Activity.
     */
    static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(View v) {
        // A hidden or off-screen view ends the walk for its whole subtree, so its children are
        // skipped even when they are visible.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
