/*
 * Robolectric tests of the order form for trip types 101, 102 and 103. Each test logs in, seeds
 * the static Constant.startLocation and Constant.endLocation as the home screen would, then opens
 * the form with a "type" extra. It waits for the car types and prices to arrive, fills the fields
 * through the goods-type picker dialog and submits. Finally it checks the toast, the screen
 * started next and the row the test server stored under that screen's orderId. Because the
 * locations are static, a test that needs a different end must overwrite them after @Before has
 * run.
 */
package com.zenrivia.user.order;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.bean.LocationVo;
import com.zenrivia.user.ui.activity.ManualLocationActivity;
import com.zenrivia.user.ui.activity.OrderDetailTwoActivity;
import com.zenrivia.user.ui.activity.OrderPayActivity;
import com.zenrivia.user.ui.activity.OrderReleaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's order form, opened as MainActivity's "use car" button opens it. Start and end lie
 * on one meridian 0.09 degrees apart: 10.0075 km, so a car of start price 30 and 2.5 a km costs
 * 30 + 2.5 * 10.0075 = 55.02.
 */
public class OrderReleaseTest extends AppTest {
    private static final String PHONE = "13800000001";

    @Before
    public void login() {
        // Orders are stored with the logged-in phone, which orderWithPrice later reads back as
        // user_mobile.
        loginAs(PHONE);
        // MainActivity has set the start (and the user may have set the end) before the form opens.
        choose(Constant.startLocation, place(30.20, 120.15, "钱江路仓库", "钱江路58号"));
        // Setting the end here lets tests that never pick it still get a distance and price;
        // orderWithPrice replaces it with an empty one.
        choose(Constant.endLocation, place(30.29, 120.15, "武林广场", "体育场路1号"));
    }

    private static PoiItem place(double lat, double lng, String title, String snippet) {
        // Builds a place in the shape the map picker hands back, always in the same province, city
        // and district.
        PoiItem p = new PoiItem(new LatLonPoint(lat, lng), title, snippet);
        p.setProvinceName("浙江省");
        p.setCityName("杭州市");
        p.setAdName("上城区");
        return p;
    }

    /** What MainActivity does with a place the picker returns. */
    private static void choose(LocationVo l, PoiItem p) {
        l.setLatitude(p.getLatLonPoint().getLatitude());
        l.setLongitude(p.getLatLonPoint().getLongitude());
        l.setProvince(p.getProvinceName());
        l.setCity(p.getCityName());
        l.setDistrict(p.getAdName());
        l.setAddress1(p.getTitle());
        l.setAddress2(p.getSnippet());
        // The full address is title and snippet joined with no separator, e.g. "钱江路仓库钱江路58号".
        l.setAddress(p.getTitle() + p.getSnippet());
    }

    private static OrderReleaseActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderReleaseActivity.class).putExtra("type", type);
        // setup() takes the activity through create, start and resume, so its first requests are
        // already on their way; the "type" extra picks the trip kind.
        return Robolectric.buildActivity(OrderReleaseActivity.class, intent).setup().get();
    }

    /** Fills sender, receiver, phone and the goods type (the picker's row at index). */
    private static void fill(OrderReleaseActivity a, String phone, int goodsType) {
        type(a, R.id.et_order_release_name, "张先生");
        type(a, R.id.et_order_name, "王五");
        type(a, R.id.et_order_phone, phone);
        click(a.findViewById(R.id.et_order_goods_type));
        // The goods-type picker is the newest dialog, and its first NumberPicker is the wheel.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = collect(picker, NumberPicker.class, new ArrayList<>()).get(0);
        // The wheel is empty until the goods types load, so setValue waits for a non-empty first
        // row.
        waitFor(() -> wheel.getDisplayedValues()[0].length() > 0);
        wheel.setValue(goodsType);
        click(viewWithText(picker, "确定"));
    }

    /**
     * The orderId is the one the form passed to the next screen, so this finds the row that very
     * submission created.
     */
    private static Map<String, Object> order(Intent next) {
        return SERVER.db.find("orders", "orderId", next.getStringExtra("orderId"));
    }

    @Test
    public void orderWithPrice() {
        // An empty end makes the form start with no distance, so the 10.01 km and 55.02 below can
        // only come from the pick.
        Constant.endLocation = new LocationVo();
        OrderReleaseActivity a = open("101");
        waitFor(() -> "起步价30元，每公里2.5元".equals(text(a, R.id.iv_order_two)));

        // the end is picked on the form
        click(a.findViewById(R.id.layout_order_end));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ManualLocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Request code 103 marks the end pick, and the result is delivered under the same code
        // with the chosen place.
        assertEquals(103, pick.intent.getIntExtra("code", 0));
        shadowOf(a).receiveResult(pick.intent, 103, new Intent().putExtra("poiItem", place(30.29, 120.15, "武林广场", "体育场路1号")));
        assertEquals("武林广场", text(a, R.id.tv_order_end_address1));
        // 10.0075 km is shown rounded to two decimals.
        assertEquals("全程10.01公里", text(a, R.id.tv_order_distance));
        waitFor(() -> "55.02元".equals(text(a, R.id.iv_order_one)));

        // the next car type: 40 + 3 * 10.0075
        click(a.findViewById(R.id.iv_car_right));
        waitFor(() -> "70.02元".equals(text(a, R.id.iv_order_one)));

        // Row 1 of the wheel is the goods type checked below as "家具家电".
        fill(a, "13900001111", 1);
        click(a.findViewById(R.id.btn_order));
        waitForToast("下单成功");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("type"));
        assertEquals("0", next.getStringExtra("status"));
        Map<String, Object> o = order(next);
        assertEquals(PHONE, o.get("user_mobile"));
        assertEquals("101", o.get("distype"));
        assertEquals("0", o.get("status"));
        assertEquals("中面包车", o.get("carType"));
        assertEquals("70.02", o.get("amount"));
        assertEquals("家具家电", o.get("goodsType"));
        assertEquals("武林广场", o.get("rDistrict"));
        // A successful submission closes the form.
        assertTrue(a.isFinishing());
    }

    @Test
    public void shortTripWithOfferedAmount() {
        OrderReleaseActivity a = open("102");
        // Only the short-trip type shows this layout, which holds the price field filled in below.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_short).getVisibility());
        // the car types have loaded, as a user sees them before ordering
        waitFor(() -> "起步价30元，每公里2.5元".equals(text(a, R.id.iv_order_two)));
        fill(a, "13900002222", 0);
        type(a, R.id.et_order_price, "80");
        click(a.findViewById(R.id.btn_order));
        waitForToast("下单成功");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("type"));
        assertEquals("0", next.getStringExtra("status"));
        Map<String, Object> o = order(next);
        assertEquals("102", o.get("distype"));
        // The typed "80" is stored with two decimals, and the untouched car choice is the first
        // type.
        assertEquals("80.00", o.get("amount"));
        assertEquals("小面包车", o.get("carType"));
    }

    @Test
    public void longTripWaitsForItsPrice() {
        OrderReleaseActivity a = open("103");
        // the estimate is asked with the end point's own latitude and longitude
        waitFor(() -> "55.02元".equals(text(a, R.id.tv_order_long_price)));
        fill(a, "13900003333", 2);
        click(a.findViewById(R.id.btn_order));
        waitForToast("下单成功");
        Intent next = shadowOf(a).getNextStartedActivity();
        // A long trip has no price yet, so it goes to the detail screen instead of the pay screen,
        // and its amount is stored empty.
        assertEquals(OrderDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("type"));
        Map<String, Object> o = order(next);
        assertEquals("103", o.get("distype"));
        assertEquals("0", o.get("status"));
        assertEquals("", o.get("amount"));
        assertEquals("10.01", o.get("distance"));
    }

    @Test
    public void missingFieldOrBadPhoneIsRefused() {
        OrderReleaseActivity a = open("101");
        waitFor(() -> "55.02元".equals(text(a, R.id.iv_order_one)));
        // Counts the orders first so the end of the test can show that neither refused click added
        // one.
        int orders = SERVER.db.table("orders").size();
        fill(a, "13900004444", 0);
        type(a, R.id.et_order_name, "");
        click(a.findViewById(R.id.btn_order));
        // Validation answers at once, so the toast is read without waiting.
        assertEquals("请输入收货人名称", toast());

        type(a, R.id.et_order_name, "王五");
        // A seven-digit receiver phone is refused.
        type(a, R.id.et_order_phone, "1390000");
        click(a.findViewById(R.id.btn_order));
        assertEquals("请填写正确的收货人电话", toast());

        waitFor(() -> true);
        assertEquals(orders, SERVER.db.table("orders").size());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
