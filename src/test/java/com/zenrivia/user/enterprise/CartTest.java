/*
 * Exercises the cart on the home screen's order tab. Cars chosen in the selector tab go into the
 * shared Constant.carVos list, and the order tab lists them, totals the ticked rows, and deletes
 * in edit mode. The tests reach the tabs through fragment and tab, read toasts and started
 * activities, and use pullToRefresh to reload the selector list with real touch events. Entries
 * keep their counts across reloads, and a deleted car's selector row loses its count view.
 */
package com.zenrivia.user.enterprise;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.activity.PlaceOrderActivity;
import com.zenrivia.user.ui.fragment.OrderFragment;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends EnterpriseTest {

    @Test
    public void anEmptyCartSendsBackToChoosing() {
        HomeActivity a = startHome(ALL);
        click(tab(a, "下单"));
        View v = fragment(a, OrderFragment.class).getView();
        // With an empty cart, the hint shows and the list stays hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_order_hint).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.pr_order_list).getVisibility());
        // The icon and the place button each give their own toast and start nothing.
        click(v.findViewById(R.id.layout_order_icon));
        assertEquals("暂无选车，请先去选车", toast());
        click(v.findViewById(R.id.layout_order_place));
        assertEquals("暂无选车，请先选车", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // This button returns the pager to the car selector, index 0.
        click(v.findViewById(R.id.btn_order));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void selectAllEditDeleteAndOrder() {
        HomeActivity a = startHome(ALL);
        RecyclerView cars = fragment(a, SelectorCarFragment.class).getView().findViewById(R.id.pr_car_list);
        settle(() -> row(cars, 1) != null);
        // Adds the first car through its add layout and once more with its plus, then the second
        // car once, giving counts 2 and 1.
        click(row(cars, 0).findViewById(R.id.layout_order_add));
        click(row(cars, 0).findViewById(R.id.iv_car_add));
        click(row(cars, 1).findViewById(R.id.iv_car_add));
        // A pulled reload makes new rows, which take their counts from the cart.
        pullToRefresh(fragment(a, SelectorCarFragment.class).getView().findViewById(R.id.recycler_view_frame));
        // The reload waits until the first row shows count 2.
        settle(() -> row(cars, 0) != null && "2".equals(text(row(cars, 0), R.id.tv_car_num)));

        click(tab(a, "下单"));
        View v = fragment(a, OrderFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.pr_order_list);
        settle(() -> row(list, 1) != null);
        assertEquals(View.GONE, v.findViewById(R.id.layout_order_hint).getVisibility());
        assertEquals("2", text(row(list, 0), R.id.tv_car_num));
        // Nothing is ticked yet, so the total is 0 cars and placing the order is refused.
        assertEquals("0辆", text(v, R.id.tv_order_num));
        click(v.findViewById(R.id.layout_order_place));
        assertEquals("请选所选车辆", toast());

        // Selecting all ticks every row, so 2 + 1 gives 3 cars.
        click(v.findViewById(R.id.layout_order_icon));
        assertEquals("3辆", text(v, R.id.tv_order_num));
        click(v.findViewById(R.id.layout_order_place));
        assertEquals(PlaceOrderActivity.class.getName(), started(a));

        // Edit mode relabels the title button and shows the top1 bar.
        click(v.findViewById(R.id.tv_title_change));
        assertEquals("完成", text(v, R.id.tv_title_change));
        assertEquals(View.VISIBLE, v.findViewById(R.id.top1).getVisibility());
        settle(() -> row(list, 1) != null);
        // Unticking the second row leaves only the first car's 2 in the total.
        click(row(list, 1).findViewById(R.id.iv_car_flag));
        assertEquals("2辆", text(v, R.id.tv_order_num));
        // Delete removes the ticked entries, here the first car with its count of 2.
        click(v.findViewById(R.id.btn_order_delete));
        confirm("确定删除吗？");

        // Only car 2 remains, and leaving edit mode resets the total to 0.
        assertEquals(1, Constant.carVos.size());
        assertEquals("2", Constant.carVos.get(0).getCarId());
        assertEquals("编辑", text(v, R.id.tv_title_change));
        assertEquals("0辆", text(v, R.id.tv_order_num));
        settle(() -> list.getAdapter().getItemCount() == 1);
        // The selector's row for the deleted car loses its count view.
        settle(() -> row(cars, 0).findViewById(R.id.tv_car_num).getVisibility() == View.GONE);
        // Adding it again appends car 1 at index 1 with count 1.
        click(row(cars, 0).findViewById(R.id.iv_car_add));
        assertEquals("1", Constant.carVos.get(1).getCarId());
        assertEquals(1, Constant.carVos.get(1).getNum());

        // With no reload since it was added, the entry that stays is its row itself and keeps
        // its count in the cart and on the row; ticked, it is ordered.
        click(v.findViewById(R.id.tv_title_change));
        settle(() -> row(list, 1) != null);
        // Ticks car 2 and deletes it, leaving car 1 with its count of 1.
        click(row(list, 0).findViewById(R.id.iv_car_flag));
        click(v.findViewById(R.id.btn_order_delete));
        confirm("确定删除吗？");
        assertEquals(1, Constant.carVos.size());
        assertEquals(1, Constant.carVos.get(0).getNum());
        settle(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", text(row(list, 0), R.id.tv_car_num));
        settle(() -> View.VISIBLE == row(cars, 0).findViewById(R.id.tv_car_num).getVisibility());
        assertEquals("1", text(row(cars, 0), R.id.tv_car_num));
        // Ticked, that entry is enough to place an order.
        click(row(list, 0).findViewById(R.id.iv_car_flag));
        click(v.findViewById(R.id.layout_order_place));
        assertEquals(PlaceOrderActivity.class.getName(), started(a));
    }

    /** Brings the list to its top, drags it down past the header as a finger does and waits for the reload to end. */
    static void pullToRefresh(ViewGroup frame) {
        // Takes the first RecyclerView inside the frame.
        RecyclerView list = collect(frame, RecyclerView.class, new ArrayList<>()).get(0);
        list.scrollToPosition(0);
        // The pull starts only once the list cannot scroll further up, which matches the doc
        // comment's first step.
        settle(() -> !list.canScrollVertically(-1));
        long now = SystemClock.uptimeMillis();
        // Touches go down the middle of the frame.
        float x = frame.getWidth() / 2f;
        // Down at y 20, then moves to 60 and 360, then up: a drag of 340 pixels in 150 ms.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 60, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 360, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 360, 0));
        // The refreshing header text is checked right after release, and the idle text marks the
        // end of the reload.
        assertTrue(texts(frame).contains("正在刷新..."));
        settle(() -> texts(frame).contains("下拉刷新"));
    }
}
