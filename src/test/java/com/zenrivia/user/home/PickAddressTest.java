package com.zenrivia.user.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.ui.activity.CityActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.ui.activity.ManualLocationActivity;
import com.zenrivia.user.widget.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking an address (ManualLocationActivity) from the home screen, its city list, and the enterprise city picker. */
public class PickAddressTest extends HomeTest {

    @Test
    public void endAddressIsPickedInAChosenCity() {
        deviceAt(LAT, LNG);
        MainActivity home = startHome(CUSTOMER);
        waitFor(() -> text(home, R.id.tv_title_name).equals("杭州市拱墅区"));
        click(home.findViewById(R.id.layout_main_end_location));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualLocationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("杭州市", open.getStringExtra("city"));
        assertEquals(103, open.getIntExtra("code", 0));

        ActivityController<ManualLocationActivity> picker = Robolectric.buildActivity(ManualLocationActivity.class, open).setup();
        ManualLocationActivity pick = picker.get();
        RecyclerView groups = pick.findViewById(R.id.recycle_city);
        waitFor(() -> groups.getAdapter().getItemCount() == 16);

        // The city: 上海 searched and chosen.
        type(pick, R.id.et_location_city, "上海");
        ListView cities = pick.findViewById(R.id.list_search);
        waitFor(() -> cities.getVisibility() == View.VISIBLE && cities.getCount() == 1);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertEquals("上海市", text(pick, R.id.et_location_city));

        // The place: "人民" there is 人民广场, not 杭州's 滨江区人民政府.
        type(pick, R.id.et_location_address, "人民");
        ListView places = pick.findViewById(R.id.recycle_view);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        assertEquals(1, places.getAdapter().getCount());
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        ShadowActivity picked = shadowOf(pick);
        assertTrue(pick.isFinishing());
        picker.pause().stop().destroy();

        shadowOf(home).receiveResult(open, picked.getResultCode(), picked.getResultIntent());
        assertEquals("上海市人民广场人民大道", text(home, R.id.tv_main_end_location));
        assertEquals("上海市", Constant.endLocation.getCity());
        assertEquals("人民广场", Constant.endLocation.getAddress1());
        assertEquals("人民大道", Constant.endLocation.getAddress2());
        assertEquals(31.2304, Constant.endLocation.getLatitude(), 1e-9);
        assertEquals(121.4737, Constant.endLocation.getLongitude(), 1e-9);
    }

    @Test
    public void cityListJumpsToALetter() {
        loginAs(CUSTOMER);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ManualLocationActivity.class)
                .putExtra("city", "杭州市").putExtra("code", 102);
        ManualLocationActivity a = Robolectric.buildActivity(ManualLocationActivity.class, open).setup().get();
        RecyclerView groups = a.findViewById(R.id.recycle_city);
        waitFor(() -> groups.getAdapter().getItemCount() == 16);
        View first = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("B", text(first, R.id.tv_city_letter));

        // "N" (南京市, 宁波市) is the ninth group: b c d f g h j k n. The list scrolls down to it.
        touchLetter(a.findViewById(R.id.right_side), 13);
        assertEquals("N", toast());
        LinearLayoutManager shown = (LinearLayoutManager) groups.getLayoutManager();
        assertTrue(shown.findFirstVisibleItemPosition() > 0);
        assertTrue(shown.findFirstVisibleItemPosition() <= 8 && 8 <= shown.findLastVisibleItemPosition());
    }

    /** Touches the letter of the SideBar (0 = A) and lets the list scroll. */
    static void touchLetter(SideBar bar, int letter) {
        float y = bar.getHeight() * (letter + 0.5f) / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static class CityEvents {
        final List<CityEvent> got = new ArrayList<>();

        @Subscribe
        public void on(CityEvent e) {
            got.add(e);
        }
    }

    @Test
    public void enterpriseCityPickerSetsTheStartCity() {
        loginAs(CUSTOMER);
        CityEvents events = new CityEvents();
        EventBus.getDefault().register(events);
        try {
            CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
            RecyclerView groups = a.findViewById(R.id.recycle_city);
            waitFor(() -> groups.getAdapter().getItemCount() == 16);
            ListView b = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_city);
            b.performItemClick(b.getChildAt(0), 0, 0);

            assertEquals("北京市", Constant.startLocation.getCity());
            assertEquals(1, events.got.get(events.got.size() - 1).getType());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
