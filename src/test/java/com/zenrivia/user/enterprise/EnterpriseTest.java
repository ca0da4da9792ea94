package com.zenrivia.user.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.server.Db;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the enterprise tests share: the seeded enterprise account, its home screen, orders and dialogs. */
abstract class EnterpriseTest extends AppTest {
    static final String ENT = "13900000003";
    /** What the home asks for when it starts. */
    static final String[] ALL = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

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

    /** The text of the view in the row, or null while the row (with that view) is not laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        View r = row(list, position);
        TextView t = r == null ? null : (TextView) r.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    static <T extends Fragment> T fragment(HomeActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Asks with the shared dialog and answers yes. */
    static void confirm(String question) {
        Dialog d = shownDialog();
        assertEquals(question, text(d, R.id.text_hint));
        click(d.findViewById(R.id.btn_sure));
    }
}
