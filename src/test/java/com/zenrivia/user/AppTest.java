package com.zenrivia.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrivia.server.Db;
import com.zenrivia.server.StubServer;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.retorfit.HttpUtils2;
import com.zenrivia.user.utils.SharedUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the whole run, the app pointed at it, waiting
 * for replies that arrive through RxJava on the main looper, and the screen steps the tests share.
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

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Map<String, StubServer.Handler> answered = new java.util.HashMap<>();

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

    /** A customer (user_type "0") of the test's own in the server's users, logged in. */
    public static Map<String, Object> newUser(String phone, String nickName, String img) {
        Map<String, Object> u = Db.row("user_id", SERVER.db.nextId(), "user_mobile", phone, "user_type", "0",
                "nickName", nickName, "user_img", img, "soltype", "0", "balance", "0.00", "point", "0");
        synchronized (SERVER.db) {
            SERVER.db.table("users").add(u);
        }
        loginAs(phone);
        return u;
    }

    /** Puts the order row first in the server's orders, as order placing stores it (newest first). */
    public static Map<String, Object> addOrder(Map<String, Object> row) {
        synchronized (SERVER.db) {
            SERVER.db.table("orders").add(0, row);
        }
        return row;
    }

    /** Collects the OrderEvents the screens post. */
    public static class OrderEvents {
        public final List<OrderEvent> got = new ArrayList<>();

        @Subscribe
        public void on(OrderEvent e) {
            got.add(e);
        }
    }

    /** Starts the screen with the intent its caller builds; it is destroyed after the test. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Screens stay subscribed to EventBus until destroyed, so each test's are destroyed after it.
     * Replies still on their way would reach the next test and act with its login (a late user-info
     * reply refreshes, and so retires, the next test's token), so the test ends once no call has
     * run for a while.
     */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> c : screens) {
            c.destroy();
        }
        long end = System.currentTimeMillis() + 5000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (runningCalls(HttpUtils.getInstance()) + runningCalls(HttpUtils2.getInstance()) > 0) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(5);
        }
        for (Map.Entry<String, StubServer.Handler> e : answered.entrySet()) {
            SERVER.on(e.getKey(), e.getValue());
        }
    }

    private static int runningCalls(Object client) throws Exception {
        java.lang.reflect.Field retrofit = client.getClass().getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        return ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) retrofit.get(client)).callFactory()).dispatcher().runningCallsCount();
    }

    /** Has the server answer the path with the handler during this test only. */
    public void answer(String path, StubServer.Handler h) {
        answered.putIfAbsent(path, SERVER.handler(path));
        SERVER.on(path, h);
    }

    /** Lets delayed first loads start, then runs the looper until the condition holds. */
    public static void settle(Callable<Boolean> condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Clicks and lets the click's work (and ButterKnife's click debounce) run. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The views of the type in the tree, parents before children; returns out. */
    public static <T extends View> List<T> collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** What the TextViews in the tree show, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : collect(root, TextView.class, new ArrayList<>())) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The first TextView in the tree that shows the text. */
    public static TextView viewWithText(View root, String text) {
        for (TextView t : collect(root, TextView.class, new ArrayList<>())) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The row at the position once laid out; until then null, and the list scrolls to it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            return null;
        }
        return h.itemView;
    }

    /** The start positions of the row ranges that the list's adapter announces as inserted from now on. */
    public static List<Integer> insertsAt(RecyclerView list) {
        List<Integer> at = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                at.add(positionStart);
            }
        });
        return at;
    }

    /** Whether the pull-to-refresh frame's header is back at rest, its refresh ended. */
    public static boolean pullEnded(View frame) {
        return "下拉刷新".equals(texts(frame).get(0));
    }

    public static View rowAt(RecyclerView list, int position) {
        settle(() -> row(list, position) != null);
        return row(list, position);
    }

    /** The class name of the next activity the screen started. */
    public static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen's tab titles (its magic_indicator), in order. */
    public static List<TextView> tabs(Activity a) {
        return collect(a.findViewById(R.id.magic_indicator), TextView.class, new ArrayList<>());
    }

    /** The clickable title view of the tab of that name. */
    public static View tab(Activity a, String name) {
        View v = viewWithText(a.findViewById(R.id.magic_indicator), name);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The latest dialog, once it is showing. */
    public static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the latest dialog with its 确定 button. */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** Turns the shown picker's visible wheels to the values (as a finger would) and confirms. */
    public static void pick(int... values) {
        View root = shownDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        for (NumberPicker w : collect(root, NumberPicker.class, new ArrayList<>())) {
            if (w.getVisibility() == View.VISIBLE) {
                wheels.add(w);
            }
        }
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(values[i]);
            NumberPicker.OnValueChangeListener l = shadowOf(w).getOnValueChangeListener();
            if (l != null) {
                l.onValueChange(w, old, values[i]);
            }
        }
        click(viewWithText(root, "确定"));
    }

    public static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's GPS knows it is at the point (the app may only read it once granted). */
    public static void deviceAt(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
