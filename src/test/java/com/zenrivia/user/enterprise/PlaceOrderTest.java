/*
 * Drives the enterprise order form from the outside: the shared cart is filled directly, the order
 * screen is started, and submit is pressed after each field is added, so each press checks the
 * refusal toast for the next missing field. A complete form is then submitted, and the stored
 * order is read back from the server's table. inCart turns a server car row into the cart's bean,
 * place answers the map picker a row launches with a fixed point, and refused presses submit and
 * expects the screen to stay open. The toasts are expected in a fixed sequence, so the steps must
 * keep their order.
 */
package com.zenrivia.user.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.ui.activity.BizOrderListActivity;
import com.zenrivia.user.ui.activity.ManualLocationActivity;
import com.zenrivia.user.ui.activity.PlaceOrderActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceOrderTest extends EnterpriseTest {

    /** A car of the server's list in the cart, as the vehicle tab puts it there. */
    private static void inCart(String carId, int num, boolean flag) {
        // Takes the car from the server's own table so the cart entry carries the same fields the
        // vehicle list would deliver.
        Map<String, Object> row = SERVER.db.find("entCars", "carId", carId);
        // Serialising the row map to JSON and parsing it back maps its keys onto the bean's fields
        // without copying them one by one.
        CarVo car = new Gson().fromJson(new Gson().toJson(row), CarVo.class);
        car.setNum(num);
        // Only flagged cars reach the order: below, cars 1 (num 2) and 7 (num 1) are flagged and
        // car 3 is not, so the count reads 2 + 1 = 3 and two rows are listed and stored.
        car.setFlag(flag);
        // Constant.carVos is static state shared with the screen; a successful order is expected
        // to empty it.
        Constant.carVos.add(car);
    }

    /** Picks the place in the map picker the row opens. */
    private static void place(PlaceOrderActivity a, int row, int code, String title, String snippet) {
        // The row press must launch the map picker with the row's request code, 102 for the start
        // and 103 for the end.
        click(a.findViewById(row));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ManualLocationActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(code, picker.getIntExtra("code", 0));
        // Both ends get the same coordinates; only the title and snippet differ, and they come
        // back as the stored cDistrict and cPlace.
        PoiItem p = new PoiItem(new LatLonPoint(30.27, 120.15), title, snippet);
        p.setProvinceName("浙江省");
        p.setCityName("杭州市");
        p.setAdName("西湖区");
        // The request code is also passed as the result code when the pick is handed back.
        shadowOf(a).receiveResult(picker, code, new Intent().putExtra("poiItem", p));
    }

    /**
     * A refusal is a toast with the reason while the screen stays open, so the form can be
     * completed further.
     */
    private static void refused(PlaceOrderActivity a, String why) {
        click(a.findViewById(R.id.layout_place_place));
        assertEquals(why, toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void eachMissingFieldIsRefusedThenTheOrderIsStored() {
        loginAs(ENT);
        Constant.name = "";
        inCart("1", 2, true);
        inCart("3", 1, false);
        inCart("7", 1, true);
        PlaceOrderActivity a = start(PlaceOrderActivity.class, null);
        View root = a.getWindow().getDecorView();
        // The count of flagged cars with their quantities: 2 + 1 = 3. Car 3 is not counted because
        // its flag is false.
        assertEquals("3辆", text(root, R.id.tv_place_num));
        ListView cars = a.findViewById(R.id.pr_place_list);
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("x2", text(cars.getAdapter().getView(0, null, cars), R.id.tv_car_num));
        // The start hint stays visible until a start place has been picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_start_hint).getVisibility());

        refused(a, "请输入起点位置");
        place(a, R.id.layout_place_start, 102, "西溪湿地", "天目山路518号");
        assertEquals("西溪湿地", text(root, R.id.tv_order_start_address1));
        refused(a, "请输入终点位置");
        place(a, R.id.layout_place_end, 103, "钱江新城", "富春路188号");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_end_address).getVisibility());
        refused(a, "请输入发货人名称");
        type(a, R.id.et_place_name_start, "王建国");
        refused(a, "请输入收货人名称");
        type(a, R.id.et_place_name_end, "赵敏");
        // Ten digits are refused and eleven are accepted, so the receiver phone check depends on
        // length.
        refused(a, "请填写正确的收货人电话");
        type(a, R.id.et_place_phone_end, "1371234567");
        refused(a, "请填写正确的收货人电话");
        type(a, R.id.et_place_phone_end, "13712345678");
        refused(a, "请选择货物类型");

        click(a.findViewById(R.id.layout_place_type));
        // The goods types arrive after the dialog opens, so picking waits until the first wheel
        // shows a value.
        waitFor(() -> !"".equals(firstWheelText()));
        // Wheel index 2 is the type expected as 机械设备.
        pick(2);
        assertEquals("机械设备", text(root, R.id.et_place_type));
        click(a.findViewById(R.id.layout_place_time));
        // The year wheel is indexed from 1900, so 2030 - 1900 = 130 selects 2030. Month index 2
        // gives 03 and day index 14 gives 15, hence 2030-03-15.
        pick(2030 - 1900, 2, 14);
        assertTrue(text(root, R.id.et_place_time).startsWith("2030-03-15 "));
        type(a, R.id.et_place_remark, "需带篷布");

        // Counting first proves that exactly one order is added.
        int before = SERVER.db.table("entOrders").size();
        click(a.findViewById(R.id.layout_place_place));
        waitForToast("下单成功");
        // Success opens the order list, closes the form and clears the shared cart.
        assertEquals(BizOrderListActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertTrue(Constant.carVos.isEmpty());

        assertEquals(before + 1, SERVER.db.table("entOrders").size());
        // The new order is expected at the front of the table, matching how entOrders is kept
        // newest first.
        Map<String, Object> o = SERVER.db.table("entOrders").get(0);
        assertEquals(ENT, o.get("user_mobile"));
        assertEquals("1", o.get("status"));
        assertEquals("西溪湿地", o.get("cDistrict"));
        assertEquals("天目山路518号", o.get("cPlace"));
        assertEquals("钱江新城", o.get("rDistrict"));
        assertEquals("王建国", o.get("cName"));
        // The sender phone was never typed, so its value comes from the logged-in account.
        assertEquals(ENT, o.get("cPhone"));
        assertEquals("13712345678", o.get("rPhone"));
        assertEquals("机械设备", o.get("gType"));
        assertEquals("需带篷布", o.get("remark"));
        assertTrue(((String) o.get("viewtime")).startsWith("2030-03-15 "));
        // Only the two flagged cars are stored, with their counts as strings; car 3 is absent.
        List<?> ordered = (List<?>) o.get("cars");
        assertEquals(2, ordered.size());
        assertEquals("1", ((Map<?, ?>) ordered.get(0)).get("carId"));
        assertEquals("2", ((Map<?, ?>) ordered.get(0)).get("carNum"));
        assertEquals("7", ((Map<?, ?>) ordered.get(1)).get("carId"));
    }

    /**
     * Reads the first wheel's first displayed value, which becomes non-empty once the type list
     * has filled the dialog.
     */
    private static String firstWheelText() {
        return collect(shownDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>())
                .get(0).getDisplayedValues()[0];
    }
}
