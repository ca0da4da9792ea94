package com.zenrivia.user;

import android.os.Looper;

import com.zenrivia.server.StubServer;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.utils.SharedUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the whole run, the app pointed at it, and waiting
 * for replies that arrive through RxJava on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final StubServer SERVER = new StubServer();

    static {
        try {
            System.setProperty("zenrivia.server", SERVER.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static state outlives a test in Robolectric's sandbox: ButterKnife's click debouncing waits
     * for a main-looper post that a finished test never runs, and activities of earlier tests stay
     * subscribed to EventBus.
     */
    @Before
    public void resetStaticState() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        Constant.carVos.clear();
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(final String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Logs the seeded user in at the server and stores the login as the app does. */
    public static Map<String, Object> loginAs(String phone) {
        Map<String, Object> u = SERVER.db.find("users", "user_mobile", phone);
        String token = "t" + phone + System.nanoTime();
        SERVER.db.tokens.put(token, u);
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharedUtils.setShard(c, "utoken", token);
        SharedUtils.setShard(c, "usertype", (String) u.get("user_type"));
        SharedUtils.setShard(c, "phone", phone);
        SharedUtils.setShard(c, "mid", (String) u.get("user_id"));
        SharedUtils.setShard(c, "guide", "0");
        Constant.UTOKEN = token;
        Constant.userType = (String) u.get("user_type");
        Constant.phoneUser = phone;
        Constant.mid = (String) u.get("user_id");
        return u;
    }
}
