/*
 * Checks the enterprise user's order list and order detail screens against orders the test creates
 * through entOrder, and reads each stored status back through stored. The list test confirms,
 * cancels and deletes from row buttons, each behind a confirm dialog, and waits until both the
 * stored order and the row show the change. The detail test does the same through the detail
 * screen, which finishes after each action. total picks out the order's own total on a row whose
 * car grid reuses the same view id.
 */
package com.zenrivia.user.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.BizOrderListActivity;
import com.zenrivia.user.ui.activity.BusinessOrderDetailActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BizOrderTest extends EnterpriseTest {

    /** The row's total (the car thumbnails in its grid have a tv_order_num of their own). */
    private static String total(View row) {
        // Walks up from each text view and stops at the row or at the grid. Only a tv_order_num
        // whose walk stopped at the row is the total. A thumbnail's tv_order_num stops at
        // grid_view and is skipped.
        for (TextView t : collect(row, TextView.class, new ArrayList<>())) {
            View v = t;
            while (v != row && v.getId() != R.id.grid_view) {
                v = (View) v.getParent();
            }
            if (t.getId() == R.id.tv_order_num && v == row) {
                return t.getText().toString();
            }
        }
        // Null when the row holds no such view outside its grid.
        return null;
    }

    @Test
    public void listConfirmCancelAndDelete() {
        loginAs(ENT);
        // The first argument is the stored status: 3 shows as done and 1 as in progress, as the
        // row checks below read them.
        String done = entOrder("3", "2030-01-01 08:00:00", "1", "2", "7", "1");
        String open = entOrder("1", "2030-01-02 08:00:00", "1", "1", "2", "2", "6", "1", "10", "3");
        String other = entOrder("1", "2030-01-03 08:00:00", "3", "1");
        BizOrderListActivity a = start(BizOrderListActivity.class, null);
        assertEquals("我的订单", text(a, R.id.tv_title_name));
        RecyclerView list = a.findViewById(R.id.pr_orderslist);
        // The list is newest first, so the latest order, other, sits at row 0 once loaded.
        settle(() -> "2030-01-03 08:00:00".equals(rowText(list, 0, R.id.tv_order_time)));

        View r = rowAt(list, 1);
        assertEquals("2030-01-02 08:00:00", text(r, R.id.tv_order_time));
        assertEquals("进行中", text(r, R.id.tv_order_status));
        assertEquals("总共用车：7辆", total(r));
        assertEquals(3, ((GridView) r.findViewById(R.id.grid_view)).getAdapter().getCount());
        // The delete button shows only on the done order; the open one hides it.
        assertEquals(View.GONE, r.findViewById(R.id.btn_order_delete).getVisibility());
        click(r.findViewById(R.id.order_item));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open, detail.getStringExtra("id"));
        View d = rowAt(list, 2);
        assertEquals("已完成", text(d, R.id.tv_order_status));
        assertEquals("总共用车：3辆", total(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_order_delete).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.btn_order_confirm).getVisibility());

        // Confirming the top order stores status 3, and its row turns done in place.
        click(rowAt(list, 0).findViewById(R.id.btn_order_confirm));
        confirm("确认完成订单？");
        settle(() -> "3".equals(stored(other).get("status")) && "已完成".equals(rowText(list, 0, R.id.tv_order_status)));

        click(rowAt(list, 1).findViewById(R.id.btn_order_cancel));
        confirm("确认取消订单？");
        // Cancelling open stores status 4 and drops its row, so the done order moves up to row 1.
        settle(() -> "4".equals(stored(open).get("status"))
                && "2030-01-01 08:00:00".equals(rowText(list, 1, R.id.tv_order_time)));

        click(rowAt(list, 1).findViewById(R.id.btn_order_delete));
        confirm("确认删除订单？");
        // After the delete, row 1 holds whatever order is next, so the check only asks for a time
        // that is present and differs.
        settle(() -> stored(done) == null && rowText(list, 1, R.id.tv_order_time) != null
                && !"2030-01-01 08:00:00".equals(rowText(list, 1, R.id.tv_order_time)));
    }

    private BusinessOrderDetailActivity detail(String id) {
        Intent i = new Intent(app(), BusinessOrderDetailActivity.class).putExtra("id", id);
        BusinessOrderDetailActivity a = start(BusinessOrderDetailActivity.class, i);
        // A filled status tab marks the order as loaded.
        settle(() -> text(a, R.id.tv_order_tab).length() > 0);
        return a;
    }

    @Test
    public void detailShowsTheOrderAndItsButtonsDoWhatTheySay() {
        loginAs(ENT);
        String open = entOrder("1", "2030-02-01 09:00:00", "2", "2", "11", "1");
        BusinessOrderDetailActivity a = detail(open);
        // The decor view holds the whole window, including the title bar.
        View root = a.getWindow().getDecorView();
        assertEquals("订单详情", text(root, R.id.tv_title_name));
        assertEquals("进行中", text(root, R.id.tv_order_tab));
        assertEquals("王建国", text(root, R.id.tv_order_name));
        // The contact number is shown masked.
        assertEquals("139****0003", text(root, R.id.tv_order_phone));
        assertEquals("电子产品", text(root, R.id.tv_order_type));
        assertEquals("2030-02-01 09:00:00", text(root, R.id.tv_order_time));
        assertEquals("杭州市西湖区", text(root, R.id.tv_order_start_address1));
        assertEquals("星湖街328号", text(root, R.id.tv_order_end_address));
        ListView cars = a.findViewById(R.id.list_order_car);
        assertEquals(2, cars.getAdapter().getCount());
        // Builds the second car's row straight from the adapter rather than from the laid-out
        // list.
        View car = cars.getAdapter().getView(1, null, cars);
        assertEquals("冷藏车", text(car, R.id.tv_car_car));
        assertEquals("x1", text(car, R.id.tv_car_num));
        assertEquals(View.GONE, a.findViewById(R.id.btn_order_delete).getVisibility());

        click(a.findViewById(R.id.btn_order_phone));
        Dialog call = shownDialog();
        // CALL_PHONE is granted before the dialog's sure button, so the call intent is started
        // rather than a permission request.
        grant(Manifest.permission.CALL_PHONE);
        click(call.findViewById(R.id.btn_sure));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0000-0000000", dial.getDataString());

        click(a.findViewById(R.id.btn_order_cancel));
        confirm("确认取消订单？");
        // Each action finishes the detail screen, so the stored status is read only after that.
        waitFor(a::isFinishing);
        assertEquals("4", stored(open).get("status"));

        String toFinish = entOrder("1", "2030-02-02 09:00:00", "5", "1");
        BusinessOrderDetailActivity b = detail(toFinish);
        click(b.findViewById(R.id.btn_order_confirm));
        confirm("确认完成订单？");
        waitFor(b::isFinishing);
        assertEquals("3", stored(toFinish).get("status"));

        // Reopening after the confirmation shows the order as done, with cancel hidden and delete
        // offered.
        BusinessOrderDetailActivity c = detail(toFinish);
        assertEquals("已完成", text(c, R.id.tv_order_tab));
        assertEquals(View.GONE, c.findViewById(R.id.btn_order_cancel).getVisibility());
        click(c.findViewById(R.id.btn_order_delete));
        confirm("确认删除订单？");
        waitFor(c::isFinishing);
        assertNull(stored(toFinish));
    }
}
