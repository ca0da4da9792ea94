/*
 * Runs the order-following screens against the test server. Each test makes a fresh user, adds
 * orders and drivers straight into the server's tables, and moves the order along with PathsTrack
 * calls as a driver would. Every screen opened through open is kept in opened, so close can
 * destroy it after the test, and events collects what the app posts on EventBus between listen and
 * close. Timed behaviour is driven by hand: tick sends the tracking screen's poll message, drive
 * advances the main looper a second at a time, and settle or waitFor wait for the views to catch
 * up.
 */
package com.zenrivia.user.track;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.zenrivia.server.Db;
import com.zenrivia.server.PathsTrack;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.ui.activity.BusinessActivity;
import com.zenrivia.user.ui.activity.DriverListActivity;
import com.zenrivia.user.ui.activity.EvaluateActivity;
import com.zenrivia.user.ui.activity.OrderCancelActivity;
import com.zenrivia.user.ui.activity.OrderDetailActivity;
import com.zenrivia.user.ui.activity.OrderDetailTwoActivity;
import com.zenrivia.user.ui.activity.OrderListActivity;
import com.zenrivia.user.ui.activity.OrderPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following orders: my orders by type, following one on the map until it is delivered, cancelling
 * it with a reason, a finished order, rating the driver and a partner's drivers. Drivers act
 * through PathsTrack; the messages the server pushes reach the app through the JPush stand-in.
 */
public class TrackTest extends AppTest {
    /** The order's start (富阳), far from the seeded drivers, and its destination. */
    private static final double LAT = 30.0497, LNG = 119.9600, ELAT = 30.0880, ELNG = 120.0150;

    /**
     * Subscriber registered for each test; cancelWithReason reads the last event it received.
     */
    private final OrderEvents events = new OrderEvents();
    /**
     * Every controller made by open, torn down in close so that no screen outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    /** Destroying the tracking screens stops their timers. */
    @After
    public void close() {
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> c : opened) {
            // Each controller goes through pause and stop before destroy, in the order a real
            // activity would.
            c.pause().stop().destroy();
        }
    }

    /** A customer of this test's own, logged in. */
    private static String newUser() {
        // The phone is a fixed prefix plus the server's next id, so each call yields a number no
        // other test uses.
        String phone = "1380007" + SERVER.db.nextId();
        newUser(phone, "用户", "");
        return phone;
    }

    /** An order row as order placing stores it. */
    private static Map<String, Object> order(String phone, String distype, String status, String time) {
        // Every value is a string except plusprice, an empty list. The coordinates come from the
        // class constants, so map markers can be checked against them, and distance and amount are
        // the "6.63公里" and "46.58元" the screens show later.
        return addOrder(Db.row("orderId", SERVER.db.nextId(), "orderTime", time, "user_mobile", phone,
                "distype", distype, "status", status, "carType", "小面包车", "cname", "张先生", "cphone", phone,
                "rname", "李女士", "rphone", "13900001111", "goodsType", "日用百货", "goodsName", "纸箱",
                "goodsWeight", "0.5", "goodsNum", "3", "goodsVolume", "1",
                "cDistrict", "富阳银泰", "cAddress", "富春街道桂花路58号", "startPlace", "富春街道桂花路58号",
                "startplace", "富春街道桂花路58号", "latitude", String.valueOf(LAT), "longitude", String.valueOf(LNG),
                "rDistrict", "东洲工业区", "rAddress", "东洲街道江滨东大道8号", "endPlace", "东洲街道江滨东大道8号",
                "elatitude", String.valueOf(ELAT), "elongitude", String.valueOf(ELNG), "distance", "6.63",
                "amount", "46.58", "plusprice", new ArrayList<>(), "duserImg", "", "duserName", "", "duserMobile", "",
                "duserCarNo", "", "duserCarColor", "", "duserCarType", "", "book", "", "orderamount", "", "vote", "0"));
    }

    private static Map<String, Object> order(String phone, String status) {
        // A same-city ("101") order with a fixed time, for tests where order does not matter.
        return order(phone, "101", status, "2024-05-20 09:30:00");
    }

    private static Map<String, Object> driver(String name, double lat, double lng, String vote, String votes) {
        // Drivers draw from the same id sequence as orders, and the id also makes the driver's
        // mobile and plate unique.
        String id = SERVER.db.nextId();
        Map<String, Object> d = Db.row("duserId", id, "duserName", name, "duserMobile", "1370000" + id, "duserImg", "",
                "duserCarNo", "浙A" + id + "F", "duserCarColor", "白色", "duserCarType", "小面包车", "region", "富阳区",
                "recommend", "", "latitude", String.valueOf(lat), "longitude", String.valueOf(lng),
                "orderamount", "30", "fare", "2400.00", "vote", vote, "voteCount", votes);
        // The table is changed under the db lock, so a request the server is handling never sees
        // the list half-changed.
        synchronized (SERVER.db) {
            SERVER.db.table("drivers").add(d);
        }
        return d;
    }

    private static String id(Map<String, Object> row, String key) {
        return (String) row.get(key);
    }

    /** Hands the app the last message the server pushed, as the push service does. */
    private static void deliverLastPush() {
        List<Map<String, Object>> pushes = SERVER.db.table("pushes");
        // Only the latest push is delivered, and its alias must be the logged-in user's phone,
        // which shows the server addressed the right customer.
        Map<String, Object> p = pushes.get(pushes.size() - 1);
        assertEquals(Constant.phoneUser, p.get("alias"));
        JPushInterface.deliver(RuntimeEnvironment.getApplication(), (String) p.get("message"), (String) p.get("extras"));
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Map<String, Object> o) {
        // Screens opened for an order get its id as the "orderId" extra.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", id(o, "orderId")));
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        opened.add(c);
        return c;
    }

    /** What the tracking screen's 10-second timer does: one poll of the cars' positions. */
    private static void tick(BusinessActivity a) throws Exception {
        // The handler field is private, so reflection reaches it; message 1 runs one poll without
        // waiting the real interval.
        Field f = BusinessActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        ((Handler) f.get(a)).sendEmptyMessage(1);
    }

    /** Waits a second of the main looper's clock at a time, so that the cars' ten-second moves play. */
    private static void drive(Callable<Boolean> condition) {
        waitFor(() -> {
            // Each check first lets one more second of queued callbacks run, so a ten-second car
            // move has finished within about ten checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.call();
        });
    }

    private static List<Marker> markers(AMap map, int icon) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            // Markers are told apart by the resource id of their first icon; markers without any
            // icon are skipped.
            if (!m.getIcons().isEmpty() && m.getIcons().get(0).getResId() == icon) {
                out.add(m);
            }
        }
        return out;
    }

    private static boolean at(Marker m, double lat, double lng) {
        // Positions match within 1e-6 degrees, roughly 0.1 m, which absorbs floating-point
        // rounding.
        return Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6;
    }

    private static boolean carAt(AMap map, double lat, double lng) {
        for (Marker m : markers(map, R.drawable.icon_car_model)) {
            if (at(m, lat, lng)) {
                return true;
            }
        }
        return false;
    }

    private static String km(double lat1, double lng1, double lat2, double lng2) {
        // The straight-line distance in metres is divided by 1000 and printed with two decimals in
        // the US locale, so the decimal point is a dot, as in the screen's titles.
        return String.format(Locale.US, "%.2f", AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)) / 1000);
    }

    private static RecyclerView list(OrderListActivity a, String distype) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each fragment carries its tab's distype in the "type" argument; a fragment whose
            // view is not yet made is skipped, so null means the tab is not ready.
            if (distype.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.pr_goodslist);
            }
        }
        return null;
    }

    @Test
    public void myOrdersByTypeNewestFirst() {
        String phone = newUser();
        // Statuses 0 to 7 once, then four more 4s, give twelve same-city orders. The minute field
        // counts down from 30 to 19, so the first order made is the newest.
        String[] statuses = {"0", "1", "2", "3", "4", "5", "6", "7", "4", "4", "4", "4"};
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = 0; i < statuses.length; i++) {
            mine.add(order(phone, "101", statuses[i], String.format("2024-05-20 09:%02d:00", 30 - i)));
        }
        // A long-trip order, plus another user's order that must not show in this user's list.
        Map<String, Object> longTrip = order(phone, "103", "0", "2024-05-21 10:00:00");
        order("13800000001", "101", "1", "2024-05-22 10:00:00");
        OrderListActivity a = open(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).get();
        settle(() -> texts(a.findViewById(R.id.magic_indicator)).contains("长途"));
        assertEquals("[同城, 短途, 长途]", texts(a.findViewById(R.id.magic_indicator)).toString());

        // The first page holds ten rows.
        settle(() -> list(a, "101") != null && list(a, "101").getAdapter().getItemCount() == 10);
        RecyclerView list = list(a, "101");
        // The expected label and target screen for statuses 0 to 7 in turn; each tap must open
        // that screen with that row's order id.
        String[] labels = {"去支付", "未接单", "进行中", "未评价", "已完成", "退款中", "退款成功", "进行中"};
        Class<?>[] opens = {OrderPayActivity.class, BusinessActivity.class, BusinessActivity.class, OrderDetailActivity.class,
                OrderDetailActivity.class, OrderPayActivity.class, OrderDetailActivity.class, BusinessActivity.class};
        for (int i = 0; i < labels.length; i++) {
            View row = rowAt(list, i);
            assertEquals(labels[i], text(row, R.id.tv_order_type));
            assertEquals("富阳银泰富春街道桂花路58号", text(row, R.id.tv_order_start_address));
            click(row.findViewById(R.id.layout_order_item));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            assertEquals(mine.get(i).get("orderId"), next.getStringExtra("orderId"));
        }

        // The eleventh and twelfth orders are on the second page, announced after the first ten.
        List<Integer> insertedAt = insertsAt(list);
        // Scrolling far past the end triggers the load of the next page.
        list.scrollBy(0, 20000);
        settle(() -> list.getAdapter().getItemCount() == 12);
        // The only recorded insert is at position 10, where the second page begins, so the first
        // page was not reloaded.
        assertEquals(Arrays.asList(10), insertedAt);
        // Row 10 is the eleventh order, made at minute 20, so newest-first holds across pages.
        assertEquals("2024-05-20 09:20:00", text(rowAt(list, 10), R.id.tv_order_time));

        // The long-trip tab lists only the long trip.
        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its text inside the indicator and then clicked.
        a.findViewById(R.id.magic_indicator).findViewsWithText(tabs, "长途", View.FIND_VIEWS_WITH_TEXT);
        click(tabs.get(0));
        settle(() -> list(a, "103") != null && list(a, "103").findViewById(R.id.layout_order_item) != null);
        assertEquals(1, list(a, "103").getAdapter().getItemCount());
        click(rowAt(list(a, "103"), 0).findViewById(R.id.layout_order_item));
        Intent next = shadowOf(a).getNextStartedActivity();
        // A long-trip order opens OrderDetailTwoActivity, not one of the same-city screens.
        assertEquals(OrderDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(longTrip.get("orderId"), next.getStringExtra("orderId"));
    }

    /** A reply without data ends the pull with the empty list; a page left at once breaks nothing. */
    @Test
    public void myOrdersWithoutDataAndTabsSwitchedAtOnce() {
        newUser();
        // The order list handler is replaced so that the reply carries no data.
        answer("ordersController/getAllOrder.do", r -> null);
        OrderListActivity a = open(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).get();
        settle(() -> list(a, "101") != null);
        // The list's parent is the pull-to-refresh frame, which is checked for the ended pull and
        // the empty text.
        View frame = (View) list(a, "101").getParent();
        settle(() -> pullEnded(frame) && texts(frame).contains("暂无数据"));
        // A failed call ends the pull too.
        AtomicInteger failed = new AtomicInteger();
        // The next handler counts its calls and throws, so the request fails.
        answer("ordersController/getAllOrder.do", r -> {
            failed.incrementAndGet();
            throw new IllegalStateException("网络中断");
        });
        ((PtrFrameLayout) frame).autoRefresh(true);
        settle(() -> failed.get() > 0 && pullEnded(frame));

        // The long-trip page is made and, back on the first tab, its view is gone before its first load.
        tab(a, "长途").performClick();
        tab(a, "同城").performClick();
        // Idling briefly lets the long-trip page's pending load run after its view is gone; the
        // test only needs nothing to throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void followOrderUntilDelivered() throws Exception {
        String phone = newUser();
        // The app's own location is set to the order's start, so drivers are looked up around it.
        Constant.latitude = LAT;
        Constant.longitude = LNG;
        // Two drivers close to the start and one about 30 km away; only the two close ones may
        // appear as cars.
        Map<String, Object> near = driver("郑师傅", 30.0560, 119.9650, "4.8", "50");
        driver("钱师傅", 30.0400, 119.9500, "4.6", "20");
        driver("吴师傅", 30.2000, 119.7000, "4.9", "80");
        Map<String, Object> o = order(phone, "1");
        BusinessActivity a = open(BusinessActivity.class, o).get();
        AMap map = ((MapView) a.findViewById(R.id.main_map)).getMap();

        // Waiting: the free drivers near the start, moving as they report where they are.
        tick(a);
        settle(() -> carAt(map, 30.0560, 119.9650) && carAt(map, 30.0400, 119.9500));
        assertFalse(carAt(map, 30.2000, 119.7000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_business_cancel).getVisibility());
        // One driver reports a new spot; the next poll moves that car, and drive lets the move run
        // to its end.
        PathsTrack.driverAt(SERVER, id(near, "duserId"), 30.0520, 119.9620);
        tick(a);
        drive(() -> carAt(map, 30.0520, 119.9620) && carAt(map, 30.0400, 119.9500));

        // Accepted: the driver, the route from the pickup, the driver's distance to it.
        PathsTrack.driverAccept(SERVER, id(o, "orderId"), id(near, "duserId"));
        // The accept push switches the screen to the driver panel and hides the cancel button.
        deliverLastPush();
        settle(() -> a.findViewById(R.id.layout_business_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btn_business_cancel).getVisibility());
        assertEquals("郑师傅", text(a, R.id.tv_business_name));
        assertEquals("4.8分", text(a, R.id.tv_business_rat));
        assertEquals("30单", text(a, R.id.tv_business_order_number));
        assertEquals(id(near, "duserCarNo"), text(a, R.id.tv_business_license));
        assertEquals("白色/小面包车", text(a, R.id.tv_business_info));
        assertEquals("6.63公里", text(a, R.id.tv_business_distance));
        assertEquals("46.58元", text(a, R.id.tv_business_money));
        settle(() -> markers(map, R.drawable.marker_start).size() == 1);
        assertTrue(at(markers(map, R.drawable.marker_start).get(0), LAT, LNG));
        // After acceptance, a poll shows only the assigned driver's car, titled with its distance
        // to the pickup.
        tick(a);
        settle(() -> markers(map, R.drawable.icon_car_model).size() == 1
                && markers(map, R.drawable.icon_car_model).get(0).getTitle() != null);
        Marker car = markers(map, R.drawable.icon_car_model).get(0);
        assertTrue(at(car, 30.0520, 119.9620));
        // The title's distance is the straight line between the pickup and the car, formatted the
        // same way as km.
        assertEquals("司机距离您" + km(LAT, LNG, 30.0520, 119.9620) + "公里", car.getTitle());

        // Call the driver through the dialog.
        grant(Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.iv_business_phone));
        // confirm accepts the call dialog; with the permission already granted, the call intent
        // starts at once.
        confirm();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + near.get("duserMobile"), call.getDataString());

        // Picked up: the way to the destination.
        PathsTrack.driverAt(SERVER, id(near, "duserId"), 30.0600, 119.9800);
        PathsTrack.driverPickUp(SERVER, id(o, "orderId"));
        deliverLastPush();
        settle(() -> markers(map, R.drawable.marker_end).size() == 1 && at(markers(map, R.drawable.marker_end).get(0), ELAT, ELNG));
        tick(a);
        settle(() -> markers(map, R.drawable.icon_car_model).size() == 1
                && markers(map, R.drawable.icon_car_model).get(0).getTitle() != null);
        assertEquals("司机距离目的地" + km(ELAT, ELNG, 30.0600, 119.9800) + "公里",
                markers(map, R.drawable.icon_car_model).get(0).getTitle());

        // Delivered: on to rating the driver.
        PathsTrack.driverDeliver(SERVER, id(o, "orderId"));
        deliverLastPush();
        // The delivery push closes the map and opens rating for this order.
        settle(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.get("orderId"), next.getStringExtra("orderId"));
    }

    @Test
    public void cancelledOrderClosesTheMap() {
        Map<String, Object> o = order(newUser(), "1");
        ActivityController<BusinessActivity> c = open(BusinessActivity.class, o);
        settle(() -> c.get().findViewById(R.id.btn_business_cancel).getVisibility() == View.VISIBLE);
        synchronized (SERVER.db) {
            // The order is cancelled on the server alone, with no push; resuming makes the screen
            // fetch it again and close with a toast.
            o.put("status", "5");
        }
        c.pause().resume();
        settle(() -> c.get().isFinishing());
        assertEquals("该订单已被取消", toast());
    }

    @Test
    public void leavingTheMapUnregistersItsSmsReceiver() {
        grant(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        Map<String, Object> o = order(newUser(), "1");
        // Built directly rather than through open, because this test destroys the controller
        // itself.
        ActivityController<BusinessActivity> c = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class).putExtra("orderId", id(o, "orderId"))).setup();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(sms));
        c.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(sms));
    }

    @Test
    public void cancelWithReason() {
        Map<String, Object> d = driver("林师傅", 30.0510, 119.9610, "4.5", "10");
        Map<String, Object> o = order(newUser(), "1");
        PathsTrack.driverAccept(SERVER, id(o, "orderId"), id(d, "duserId"));
        BusinessActivity a = open(BusinessActivity.class, o).get();
        settle(() -> a.findViewById(R.id.layout_business_bottom).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.iv_business_cancel));
        // Cancel opens OrderCancelActivity for a result; the same intent is used later to return
        // that result.
        Intent cancel = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OrderCancelActivity.class.getName(), cancel.getComponent().getClassName());

        OrderCancelActivity oc = open(OrderCancelActivity.class, cancel).get();
        ListView reasons = oc.findViewById(R.id.recycle_list);
        // Waits until every server cancel reason is in the adapter and at least two rows are laid
        // out, so row 1 can be clicked.
        settle(() -> reasons.getAdapter().getCount() == SERVER.db.table("cancelReasons").size() && reasons.getChildCount() > 1);
        assertEquals("此订单在5分前可免责取消，超过该时间将不能取消订单！", text(oc, R.id.tv_cancel_title));
        String reason = (String) SERVER.db.table("cancelReasons").get(1).get("reason");
        assertEquals(reason, text(reasons.getChildAt(1), R.id.tv_cancel_title));
        // Choosing the second reason and confirming must set status 5, store a refund with that
        // reason, post an event of type 0 and return result code 101.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        click(oc.findViewById(R.id.layout_main_order));
        confirm();
        settle(oc::isFinishing);
        assertEquals("5", o.get("status"));
        assertEquals(reason, SERVER.db.find("refunds", "orderId", o.get("orderId")).get("refund_reason"));
        assertEquals(0, events.got.get(events.got.size() - 1).getType());
        assertEquals(101, shadowOf(oc).getResultCode());

        // Handing that result back to the tracking screen makes it finish.
        shadowOf(a).receiveResult(cancel, 101, shadowOf(oc).getResultIntent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelWithoutTheOrderDetails() {
        Map<String, Object> o = order(newUser(), "102", "1", "2024-05-20 09:30:00");
        // The details fail to load, yet the close button must still cancel the order by the id in
        // the intent.
        answer("ordersController/getOrderDetial.do", r -> {
            throw new IllegalStateException("网络中断");
        });
        OrderDetailTwoActivity a = open(OrderDetailTwoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailTwoActivity.class).putExtra("orderId", id(o, "orderId")).putExtra("type", "102")).get();
        click(a.findViewById(R.id.bt_markup_close));
        confirm();
        settle(a::isFinishing);
        assertEquals("5", o.get("status"));
    }

    /** An order taken through the driver's steps to delivered ("3"). */
    private static Map<String, Object> delivered(Map<String, Object> d) {
        Map<String, Object> o = order(newUser(), "1");
        // Accept, pick up and deliver, in the order the tracking test follows.
        PathsTrack.driverAccept(SERVER, id(o, "orderId"), id(d, "duserId"));
        PathsTrack.driverPickUp(SERVER, id(o, "orderId"));
        PathsTrack.driverDeliver(SERVER, id(o, "orderId"));
        return o;
    }

    @Test
    public void finishedOrderDetail() {
        Map<String, Object> d = driver("冯师傅", 30.0510, 119.9610, "4.7", "12");
        Map<String, Object> o = delivered(d);
        OrderDetailActivity a = open(OrderDetailActivity.class, o).get();
        settle(() -> "冯师傅".equals(text(a, R.id.tv_business_name)));
        assertEquals("4.7分", text(a, R.id.tv_business_rat));
        assertEquals("30单", text(a, R.id.tv_business_order_number));
        assertEquals("白色/小面包车", text(a, R.id.tv_business_info));
        assertEquals("富阳银泰", text(a, R.id.tv_order_start_address1));
        assertEquals("东洲街道江滨东大道8号", text(a, R.id.tv_order_end_address2));
        assertEquals("6.63公里", text(a, R.id.tv_business_distance));
        assertEquals("46.58元", text(a, R.id.tv_business_money));
        // For a delivered but unrated order, the second layout shows and the first stays hidden;
        // after rating it is the other way round.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_two).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_order_one).getVisibility());

        click(a.findViewById(R.id.bt_comfirm));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.get("orderId"), next.getStringExtra("orderId"));
    }

    @Test
    public void rateTheDriver() {
        Map<String, Object> d = driver("何师傅", 30.0510, 119.9610, "4.0", "4");
        Map<String, Object> o = delivered(d);
        EvaluateActivity e = open(EvaluateActivity.class, o).get();
        settle(() -> "何师傅".equals(text(e, R.id.tv_business_name)));
        click(e.findViewById(R.id.btn_evaluate));
        // Submitting without stars is refused with a toast.
        assertEquals("请给司机打分", toast());
        assertFalse(e.isFinishing());

        ((RatingBar) e.findViewById(R.id.rb_distributionnum)).setRating(5);
        assertEquals("非常好", text(e, R.id.tv_evaluate));
        type(e, R.id.et_evaluate_remark, "师傅准时，搬运小心");
        click(e.findViewById(R.id.btn_evaluate));
        settle(e::isFinishing);
        Map<String, Object> vote = SERVER.db.find("votes", "orderId", o.get("orderId"));
        assertEquals("5", vote.get("vote"));
        assertEquals("师傅准时，搬运小心", vote.get("content"));
        assertEquals("4", o.get("status"));
        // The driver's average is recomputed: four votes averaging 4.0 plus this 5 give (4 × 4.0 +
        // 5) / 5 = 4.2.
        assertEquals("4.2", d.get("vote"));

        OrderDetailActivity a = open(OrderDetailActivity.class, o).get();
        settle(() -> a.findViewById(R.id.layout_order_one).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.layout_order_two).getVisibility());
        assertEquals(5f, ((RatingBar) a.findViewById(R.id.rb_distributionnum)).getRating(), 0);
    }

    @Test
    public void myDriversByRegion() {
        loginAs("13800000002");
        DriverListActivity a = open(DriverListActivity.class, new Intent(RuntimeEnvironment.getApplication(), DriverListActivity.class)).get();
        ExpandableListView list = a.findViewById(R.id.exlist_driver);
        // Three region groups, and five child views: the three group rows plus the two driver rows
        // under the first group.
        settle(() -> list.getExpandableListAdapter().getGroupCount() == 3 && list.getChildCount() == 5);
        List<String> shown = texts(list);
        // The list's texts in order: each group's name and count, the first group's two drivers
        // with all their fields, then the other two groups with only their headers.
        assertEquals("[西湖区, 2位司机, 王建国, 评分：4.8, 128单, 浙A3K521, 白色/小面包车, 车资：9860.50元, "
                + "陈志强, 评分：4.6, 86单, 浙A7M308, 银色/中面包车, 车资：7420.00元, 拱墅区, 1位司机, 上城区, 1位司机]", shown.toString());
    }
}
