package com.zenrivia.user.consignor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.ConsignorDetailActivity;
import com.zenrivia.user.ui.activity.MyConsignorListActivity;
import com.zenrivia.user.ui.fragment.ConsignorFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The partner's consignors (seed: 13900000003 brought in by 13800000002, two of its five orders today). */
public class ConsignorTest extends AppTest {
    private static final String PARTNER = "13800000002";
    private static final String CONSIGNOR = "13900000003";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            c.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static void settle(Callable<Boolean> condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position once laid out; until then null, and the list scrolls to it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            return null;
        }
        return h.itemView;
    }

    private static View rowAt(RecyclerView list, int position) {
        settle(() -> row(list, position) != null);
        return row(list, position);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The order numbers the list shows, top to bottom, once it holds that many rows. */
    private static List<String> orderIds(RecyclerView list, int count) {
        settle(() -> list.getAdapter().getItemCount() == count && row(list, 0) != null
                && row(list, 0).findViewById(R.id.tv_consignor_id) != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(text(rowAt(list, i), R.id.tv_consignor_id));
        }
        return out;
    }

    @Test
    public void myConsignorsWithTheirTotals() {
        loginAs(PARTNER);
        MyConsignorListActivity a = start(MyConsignorListActivity.class, null);
        assertEquals("我的货主", text(a.getWindow().getDecorView(), R.id.tv_title_name));
        RecyclerView list = a.findViewById(R.id.pr_shop_list);
        settle(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.tv_consignor_name) != null);
        View r = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州速达物流有限公司", text(r, R.id.tv_consignor_name));
        assertEquals("订单总数：5", text(r, R.id.tv_consignor_num));
        assertEquals("今日订单：2", text(r, R.id.tv_consignor_today_num));
        assertEquals("订单总额：5250.50", text(r, R.id.tv_consignor_all_price));

        click(r.findViewById(R.id.layout_consignor));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsignorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CONSIGNOR, next.getStringExtra("id"));
        assertEquals("杭州速达物流有限公司", next.getStringExtra("name"));
        assertEquals("", next.getStringExtra("url"));
    }

    @Test
    public void todaysAndHistoryTabsAndTheDateFilter() {
        loginAs(PARTNER);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConsignorDetailActivity.class)
                .putExtra("id", CONSIGNOR).putExtra("name", "杭州速达物流有限公司").putExtra("url", "");
        ConsignorDetailActivity a = start(ConsignorDetailActivity.class, i);
        assertEquals("杭州速达物流有限公司", text(a.getWindow().getDecorView(), R.id.tv_consignor_name));
        List<TextView> tabs = new ArrayList<>();
        collect(a.findViewById(R.id.magic_indicator), TextView.class, tabs);
        assertEquals("今日订单", tabs.get(0).getText().toString());
        assertEquals("历史订单", tabs.get(1).getText().toString());

        View today = tab(a, "0");
        View history = tab(a, "1");
        assertEquals(View.GONE, today.findViewById(R.id.layout_consignor_time).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_consignor_time).getVisibility());
        RecyclerView todays = today.findViewById(R.id.pr_orderlist);
        RecyclerView all = history.findViewById(R.id.pr_orderlist);
        assertEquals("[3101, 3102]", orderIds(todays, 2).toString());
        assertEquals("[3101, 3102, 3103, 3104, 3105]", orderIds(all, 5).toString());
        View first = rowAt(todays, 0);
        assertEquals("厢式货车", text(first, R.id.tv_consignor_car));
        assertEquals("860.00", text(first, R.id.tv_consignor_price));
        assertEquals("进行中", text(first, R.id.tv_consignor_type));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        click(history.findViewById(R.id.layout_consignor_time));
        pick(day.get(Calendar.YEAR) - 1900, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals(date, text(history, R.id.tv_titlt_time).substring(0, 10));
        assertEquals("[3104]", orderIds(all, 1).toString());
    }

    /** The root view of the tab's fragment (type "0" today, "1" history). */
    private static View tab(ConsignorDetailActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConsignorFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Turns the shown date picker's wheels (as a finger would) and confirms. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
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
        throw new AssertionError("no 确定");
    }
}
