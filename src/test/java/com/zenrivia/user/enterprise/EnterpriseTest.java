package com.zenrivia.user.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrivia.server.Db;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the enterprise tests share: the seeded enterprise account, its home screen, rows, pickers and dialogs. */
abstract class EnterpriseTest extends AppTest {
    static final String ENT = "13900000003";
    /** What the home asks for when it starts. */
    static final String[] ALL = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void emptyCart() {
        Constant.carVos.clear();
    }

    /** Screens stay subscribed to EventBus until destroyed, so each test's are destroyed after it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            c.destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * The enterprise home as the password login starts it, its permission request answered with the
     * given grants, once the vehicle list has arrived.
     */
    HomeActivity startHome(String... granted) {
        loginAs(ENT);
        HomeActivity a = start(HomeActivity.class, null);
        answerPermissions(a, granted);
        RecyclerView cars = fragment(a, SelectorCarFragment.class).getView().findViewById(R.id.pr_car_list);
        settle(() -> row(cars, 0) != null);
        return a;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's GPS knows it is at 武林广场, 杭州市 (the app may only read it once granted). */
    static void deviceInHangzhou() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2743);
        here.setLongitude(120.164);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /**
     * Answers the screen's pending permission request as the system's dialog does, granting the
     * given permissions and denying the others it asked for; returns the permissions asked for.
     */
    static List<String> answerPermissions(Activity a, String... granted) {
        Intent ask = shadowOf(a).getNextStartedActivity();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(ask.getAction())) {
            ask = shadowOf(a).getNextStartedActivity();
        }
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = Arrays.asList(granted).contains(names[i]) ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }
        grant(granted);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(names);
    }

    /** An order of the enterprise account straight in the server's table, newest first; returns its id. */
    static String entOrder(String status, String viewtime, String... carIdAndNum) {
        synchronized (SERVER.db) {
            List<Map<String, Object>> cars = new ArrayList<>();
            for (int i = 0; i + 1 < carIdAndNum.length; i += 2) {
                cars.add(Db.row("carId", carIdAndNum[i], "carNum", carIdAndNum[i + 1]));
            }
            String id = SERVER.db.nextId();
            SERVER.db.table("entOrders").add(0, Db.row("orderId", id, "user_mobile", ENT, "status", status,
                    "viewtime", viewtime, "cDistrict", "杭州市西湖区", "cPlace", "文三路90号", "rDistrict", "苏州市工业园区",
                    "rPlace", "星湖街328号", "cName", "王建国", "cPhone", ENT, "rName", "赵敏", "rPhone", "13712340001",
                    "gType", "电子产品", "remark", "", "cars", cars));
            return id;
        }
    }

    static Map<String, Object> stored(String orderId) {
        return SERVER.db.find("entOrders", "orderId", orderId);
    }

    /** Lets delayed first loads start, then runs the looper until the condition holds. */
    static void settle(Callable<Boolean> condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Clicks and lets the click's work (and ButterKnife's click debounce) run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position once laid out; until then null, and the list scrolls to it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            return null;
        }
        return h.itemView;
    }

    /** The text of the view in the row, or null while the row (with that view) is not laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        View r = row(list, position);
        TextView t = r == null ? null : (TextView) r.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    static View rowAt(RecyclerView list, int position) {
        settle(() -> row(list, position) != null);
        return row(list, position);
    }

    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static <T extends Fragment> T fragment(HomeActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The home's tab titles, in order. */
    static List<TextView> tabs(Activity a, int indicator) {
        List<TextView> out = new ArrayList<>();
        collect(a.findViewById(indicator), TextView.class, out);
        return out;
    }

    /** The clickable title view of the tab of that name. */
    static View tab(Activity a, int indicator, String name) {
        for (TextView t : tabs(a, indicator)) {
            if (t.getText().toString().equals(name)) {
                View v = t;
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The latest dialog, once it is showing. */
    static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the shown picker's visible wheels to the values (as a finger would) and confirms. */
    static void pick(int... values) {
        View root = shownDialog().getWindow().getDecorView();
        List<NumberPicker> all = new ArrayList<>();
        collect(root, NumberPicker.class, all);
        List<NumberPicker> wheels = new ArrayList<>();
        for (NumberPicker w : all) {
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
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            if ("确定".equals(t.getText().toString())) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
