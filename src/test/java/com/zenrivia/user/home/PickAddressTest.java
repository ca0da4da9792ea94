/*
 * Covers the address picker (ManualLocationActivity) and the city list (CityActivity), both
 * started from the home screen and on their own. Pickers opened from the home are built from the
 * intent the home started and driven with real touch events through touchPlace. returnResult then
 * tears them down and hands their result code and intent back to the home, as the system would.
 * Two tests use holdCitySearches to hold the stub server's city search behind a latch, making its
 * reply arrive after the places are shown or the box is cleared. settleAfterAnswer then runs the
 * looper long enough for a late reply to act.
 */
package com.zenrivia.user.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenrivia.server.StubServer;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking an address (ManualLocationActivity) from the home screen, its city list, and the enterprise city picker. */
public class PickAddressTest extends HomeTest {
    /**
     * The stub server path shared by holdCitySearches when it wraps the real handler.
     */
    private static final String CITY_SEARCH = "cityController/searchCity.do";

    @Test
    public void addressesArePickedByTouchInAChosenCity() {
        deviceAt(LAT, LNG);
        MainActivity home = startHome(CUSTOMER);
        waitFor(() -> text(home, R.id.tv_title_name).equals("杭州市拱墅区"));

        // The start: "体育" in 杭州市 answers three places; the third is touched.
        click(home.findViewById(R.id.layout_main_start_location));
        Intent openStart = shadowOf(home).getNextStartedActivity();
        // The start row opens the picker with code 102. The picker is built from that same intent
        // so it sees the home's extras.
        assertEquals(102, openStart.getIntExtra("code", 0));
        ActivityController<ManualLocationActivity> startPicker = Robolectric.buildActivity(ManualLocationActivity.class, openStart).setup();
        // "体育" in 杭州市 lists three places, and position 2 is the third.
        touchPlace(startPicker.get(), "体育", 3, 2);
        returnResult(home, openStart, startPicker);
        // The home shows city, place name and address joined with no separator.
        assertEquals("杭州市杭州奥体中心体育场飞虹路3号", text(home, R.id.tv_main_start_location));
        assertEquals("杭州奥体中心体育场", Constant.startLocation.getAddress1());

        click(home.findViewById(R.id.layout_main_end_location));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ManualLocationActivity.class.getName(), open.getComponent().getClassName());
        // The end picker is told the current city and uses code 103.
        assertEquals("杭州市", open.getStringExtra("city"));
        assertEquals(103, open.getIntExtra("code", 0));

        ActivityController<ManualLocationActivity> picker = Robolectric.buildActivity(ManualLocationActivity.class, open).setup();
        ManualLocationActivity pick = picker.get();
        RecyclerView groups = pick.findViewById(R.id.recycle_city);
        // The city list is ready once its 16 letter groups have loaded.
        waitFor(() -> groups.getAdapter().getItemCount() == 16);

        // The city: 上海 searched and chosen.
        type(pick, R.id.et_location_city, "上海");
        ListView cities = pick.findViewById(R.id.list_search);
        // Searching 上海 must narrow the list to one row before it is chosen. Choosing it fills the
        // city box with 上海市.
        waitFor(() -> cities.getVisibility() == View.VISIBLE && cities.getCount() == 1);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertEquals("上海市", text(pick, R.id.et_location_city));

        // The place: "人民" there is 人民广场 alone, not 杭州's 滨江区人民政府.
        touchPlace(pick, "人民", 1, 0);
        returnResult(home, open, picker);
        assertEquals("上海市人民广场人民大道", text(home, R.id.tv_main_end_location));
        assertEquals("上海市", Constant.endLocation.getCity());
        assertEquals("人民广场", Constant.endLocation.getAddress1());
        assertEquals("人民大道", Constant.endLocation.getAddress2());
        // Coordinates of the chosen place land unchanged in the end location.
        assertEquals(31.2304, Constant.endLocation.getLatitude(), 1e-9);
        assertEquals(121.4737, Constant.endLocation.getLongitude(), 1e-9);
    }

    /**
     * Focuses the address field, types the words and, once the places are listed, touches the row
     * at its place on the screen.
     */
    static void touchPlace(ManualLocationActivity pick, String words, int count, int position) {
        // The field is focused first, as a user would. That focus also triggers a city search,
        // which the focus test below holds back.
        pick.findViewById(R.id.et_location_address).requestFocus();
        ListView places = pick.findViewById(R.id.recycle_view);
        type(pick, R.id.et_location_address, words);
        // Waits for exactly count laid-out rows, so the touched child exists.
        settle(() -> places.getVisibility() == View.VISIBLE && places.getChildCount() == count);
        int[] at = new int[2];
        places.getChildAt(position).getLocationInWindow(at);
        // The row's centre in window coordinates, dispatched to the decor view so normal touch
        // routing delivers it to the list.
        float x = at[0] + places.getChildAt(position).getWidth() / 2f;
        float y = at[1] + places.getChildAt(position).getHeight() / 2f;
        View window = pick.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP 50 ms later at the same point reads as a tap, not a scroll.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the click finish the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pick.isFinishing());
    }

    /** Hands the finished picker's result to the home screen, as the system does. */
    static void returnResult(MainActivity home, Intent open, ActivityController<ManualLocationActivity> picker) {
        // The shadow is taken before destroy so the result code and intent can still be read from
        // it.
        ShadowActivity picked = shadowOf(picker.get());
        picker.pause().stop().destroy();
        shadowOf(home).receiveResult(open, picked.getResultCode(), picked.getResultIntent());
    }

    /** The city name that the address field's focus restores searches again; its reply leaves the places shown. */
    @Test
    public void theCitySearchOfTheAddressFocusLeavesThePlaces() {
        loginAs(CUSTOMER);
        CountDownLatch placesShown = new CountDownLatch(1);
        // The latch starts closed, so the search the focus triggers is answered only after the
        // places are shown.
        AtomicLong answered = holdCitySearches(placesShown);
        ManualLocationActivity a = start(ManualLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ManualLocationActivity.class).putExtra("city", "杭州市").putExtra("code", 102));
        a.findViewById(R.id.et_location_address).requestFocus();
        type(a, R.id.et_location_address, "体育");
        ListView places = a.findViewById(R.id.recycle_view);
        settle(() -> places.getVisibility() == View.VISIBLE && places.getChildCount() == 3);
        // Releases the held search reply now that the place list is up.
        placesShown.countDown();
        ListView cities = a.findViewById(R.id.list_search);
        settleAfterAnswer(answered, cities);
        // The late reply must neither show the city results nor hide the places.
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals(View.VISIBLE, places.getVisibility());
    }

    /** A search reply that comes once the box is cleared leaves the grouped list shown. */
    @Test
    public void aCitySearchAnsweredAfterClearingIsDropped() {
        loginAs(CUSTOMER);
        // A zero-count latch answers at once, but the answer time is still recorded for
        // settleAfterAnswer.
        AtomicLong answered = holdCitySearches(new CountDownLatch(0));
        CityActivity a = start(CityActivity.class, null);
        RecyclerView groups = a.findViewById(R.id.recycle_city);
        waitFor(() -> groups.getAdapter().getItemCount() == 16);
        // Typing then clearing lets the reply for 杭 arrive once the box is already empty.
        type(a, R.id.et_location_city, "杭");
        type(a, R.id.et_location_city, "");
        View results = a.findViewById(R.id.recycle_view);
        settleAfterAnswer(answered, results);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_city_hot).getVisibility());
    }

    /** City searches wait for the gate, then are answered as the server does; returns when the last one was. */
    AtomicLong holdCitySearches(CountDownLatch gate) {
        // The server's own handler is kept so that held replies carry the real data.
        StubServer.Handler search = SERVER.handler(CITY_SEARCH);
        AtomicLong answered = new AtomicLong();
        answer(CITY_SEARCH, r -> {
            try {
                // After ten seconds the reply goes out anyway, because the result of await is not
                // checked.
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Object reply = search.handle(r);
            // Records when the last reply went out; 0 means none has yet.
            answered.set(System.currentTimeMillis());
            return reply;
        });
        return answered;
    }

    /** Runs the looper until the list shows, or half a second after the last city search was answered. */
    static void settleAfterAnswer(AtomicLong answered, View list) {
        // If a reply goes at time t, looping ends when the list shows or by t + 500 ms while it
        // stays hidden.
        settle(() -> answered.get() > 0
                && (list.getVisibility() == View.VISIBLE || System.currentTimeMillis() > answered.get() + 500));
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
        // The first group is B, because the list holds no city under A.
        assertEquals("B", text(first, R.id.tv_city_letter));

        // "N" (南京市, 宁波市) is the ninth group: b c d f g h j k n. The list scrolls down to it.
        touchLetter(a.findViewById(R.id.right_side), 13);
        assertEquals("N", toast());
        LinearLayoutManager shown = (LinearLayoutManager) groups.getLayoutManager();
        assertTrue(shown.findFirstVisibleItemPosition() > 0);
        // Group index 8 is the ninth group, and it must be on screen after the jump.
        assertTrue(shown.findFirstVisibleItemPosition() <= 8 && 8 <= shown.findLastVisibleItemPosition());
    }

    /** Touches the letter of the SideBar (0 = A) and lets the list scroll. */
    static void touchLetter(SideBar bar, int letter) {
        // The bar is split into 26 equal slots, and the touch hits the slot's middle. For a
        // 520-pixel bar and N, y = 520 × 13.5 / 26 = 270.
        float y = bar.getHeight() * (letter + 0.5f) / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // Three seconds of looper time let the list's scroll to the group finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    public static class CityEvents {
        /**
         * Collects every CityEvent posted while registered, so the last one can be checked.
         */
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
        // Registered before the picker starts, so no event is missed.
        EventBus.getDefault().register(events);
        try {
            CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
            RecyclerView groups = a.findViewById(R.id.recycle_city);
            waitFor(() -> groups.getAdapter().getItemCount() == 16);
            ListView b = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_city);
            // The first city of the B group is 北京市.
            b.performItemClick(b.getChildAt(0), 0, 0);

            assertEquals("北京市", Constant.startLocation.getCity());
            // The last posted event carries type 1.
            assertEquals(1, events.got.get(events.got.size() - 1).getType());
            assertTrue(a.isFinishing());
        } finally {
            // Unregistered in any case so later tests do not deliver events to this collector.
            EventBus.getDefault().unregister(events);
        }
    }
}
