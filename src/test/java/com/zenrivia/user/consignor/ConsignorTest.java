/*
 * Drives the partner's consignor screens against the server's seeded data. Each test logs in as
 * the partner, opens the consignor list or the detail activity, waits for the lists to fill, and
 * checks the rows, the intent to the detail screen, the two tabs, the history date filter, paging
 * and call failures. The detail tests reach each tab's page through tabPage and read order numbers
 * through orderIds. historyPagesOn writes its own rows into the shared server database and takes
 * its link out again in finally, while its orders carry a fresh consignor number from nextId.
 */
package com.zenrivia.user.consignor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.server.Db;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.ConsignorDetailActivity;
import com.zenrivia.user.ui.activity.MyConsignorListActivity;
import com.zenrivia.user.ui.fragment.ConsignorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The partner's consignors (seed: 13900000003 brought in by 13800000002, two of its five orders today). */
public class ConsignorTest extends AppTest {
    private static final String PARTNER = "13800000002";
    private static final String CONSIGNOR = "13900000003";

    /** The order numbers the list shows, top to bottom, once it holds that many rows. */
    private static List<String> orderIds(RecyclerView list, int count) {
        // Requires the adapter to report exactly count items and the first row to be bound with
        // its order-number view before any row is read, so the loop below never reads a row that
        // is still empty.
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
        assertEquals("我的货主", text(a, R.id.tv_title_name));
        RecyclerView list = a.findViewById(R.id.pr_shop_list);
        settle(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.tv_consignor_name) != null);
        View r = row(list, 0);
        // A single row: the seed links only this consignor to the partner.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州速达物流有限公司", text(r, R.id.tv_consignor_name));
        // The totals come from the seed: five orders for this consignor, two of them dated today.
        assertEquals("订单总数：5", text(r, R.id.tv_consignor_num));
        assertEquals("今日订单：2", text(r, R.id.tv_consignor_today_num));
        assertEquals("订单总额：5250.50", text(r, R.id.tv_consignor_all_price));

        // The shadow records the started activity instead of running it, so its extras can be read
        // back directly.
        click(r.findViewById(R.id.layout_consignor));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsignorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is the consignor's number, and the detail test below builds the same three
        // extras by hand.
        assertEquals(CONSIGNOR, next.getStringExtra("id"));
        assertEquals("杭州速达物流有限公司", next.getStringExtra("name"));
        assertEquals("", next.getStringExtra("url"));
    }

    @Test
    public void todaysAndHistoryTabsAndTheDateFilter() {
        loginAs(PARTNER);
        // Builds the same intent the list row produces, so this test does not depend on the list
        // screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConsignorDetailActivity.class)
                .putExtra("id", CONSIGNOR).putExtra("name", "杭州速达物流有限公司").putExtra("url", "");
        ConsignorDetailActivity a = start(ConsignorDetailActivity.class, i);
        assertEquals("杭州速达物流有限公司", text(a, R.id.tv_consignor_name));
        List<TextView> tabs = tabs(a);
        assertEquals("今日订单", tabs.get(0).getText().toString());
        assertEquals("历史订单", tabs.get(1).getText().toString());

        View today = tabPage(a, "0");
        View history = tabPage(a, "1");
        // Only the history tab shows the date row; the today tab hides it.
        assertEquals(View.GONE, today.findViewById(R.id.layout_consignor_time).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_consignor_time).getVisibility());
        RecyclerView todays = today.findViewById(R.id.pr_orderlist);
        RecyclerView all = history.findViewById(R.id.pr_orderlist);
        // Today's tab holds the two orders dated today, while history holds all five.
        assertEquals("[3101, 3102]", orderIds(todays, 2).toString());
        assertEquals("[3101, 3102, 3103, 3104, 3105]", orderIds(all, 5).toString());
        View first = rowAt(todays, 0);
        assertEquals("厢式货车", text(first, R.id.tv_consignor_car));
        assertEquals("860.00", text(first, R.id.tv_consignor_price));
        assertEquals("进行中", text(first, R.id.tv_consignor_type));

        // Picks a day three days back. The year is passed less 1900, the zero-based Calendar month
        // unchanged, and the day of month less one.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        click(history.findViewById(R.id.layout_consignor_time));
        pick(day.get(Calendar.YEAR) - 1900, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The shown filter text begins with the picked day in yyyy-MM-dd form, so only its first
        // ten characters are compared.
        assertEquals(date, text(history, R.id.tv_titlt_time).substring(0, 10));
        // With that day as the filter, only order 3104 remains in history.
        assertEquals("[3104]", orderIds(all, 1).toString());
    }

    /** A further page of history is announced below the rows already shown. */
    @Test
    public void historyPagesOn() {
        loginAs(PARTNER);
        // A fresh number from nextId keeps these orders apart from the seed and from other runs.
        String consignor = "1390007" + SERVER.db.nextId();
        Map<String, Object> link = Db.row("user_mobile", PARTNER, "eusermobile", consignor);
        // Writes hold the database's own lock, as the removal in finally does.
        synchronized (SERVER.db) {
            // Twelve orders, for n from 10 to 21, each with an order number of the consignor plus
            // n and a day of n in the month.
            for (int n = 10; n < 22; n++) {
                SERVER.db.table("entUserOrders").add(Db.row("orderId", consignor + n, "eusermobile", consignor, "carType", "厢式货车",
                        "amount", "100.00", "status", "已完成", "orderTime", "2024-05-" + n + " 10:00:00"));
            }
            SERVER.db.table("entUserLinks").add(link);
        }
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ConsignorDetailActivity.class)
                    .putExtra("id", consignor).putExtra("name", "新货主").putExtra("url", "");
            RecyclerView all = tabPage(start(ConsignorDetailActivity.class, i), "1").findViewById(R.id.pr_orderlist);
            // The first page holds ten rows, so two orders remain for the next page.
            settle(() -> all.getAdapter().getItemCount() == 10 && row(all, 0) != null);
            List<Integer> insertedAt = insertsAt(all);
            // Scrolling far past the end asks for the next page.
            all.scrollBy(0, 20000);
            // Once twelve rows show, the last one is the order suffixed 10, the earliest day, so
            // the list runs from latest to earliest.
            assertEquals(consignor + 10, orderIds(all, 12).get(11));
            // The second page arrives as one insertion at position 10, directly below the ten rows
            // already shown.
            assertEquals(Arrays.asList(10), insertedAt);
        } finally {
            synchronized (SERVER.db) {
                // Only the link is removed. The orders stay in the database, but they belong to a
                // consignor number that no other test uses.
                SERVER.db.table("entUserLinks").remove(link);
            }
        }
    }

    /** A failed call ends the pulls of both tabs, as a failed reply does. */
    @Test
    public void aFailedCallEndsThePulls() {
        loginAs(PARTNER);
        AtomicInteger asked = new AtomicInteger();
        // Every call to the order endpoint throws, and each attempt is counted first.
        answer("partnerController/getEntUserReOrder.do", r -> {
            asked.incrementAndGet();
            throw new IllegalStateException("网络中断");
        });
        ConsignorDetailActivity a = start(ConsignorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConsignorDetailActivity.class).putExtra("id", CONSIGNOR).putExtra("name", "杭州速达物流有限公司").putExtra("url", ""));
        // Two calls are expected, one per tab, and both tabs' pull views must have ended their
        // pulls.
        settle(() -> asked.get() == 2 && pullEnded(tabPage(a, "0").findViewById(R.id.recycler_order))
                && pullEnded(tabPage(a, "1").findViewById(R.id.recycler_order)));
    }

    /** The root view of the tab's fragment (type "0" today, "1" history). */
    private static View tabPage(ConsignorDetailActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their type argument. Fragments of other classes in the
            // manager are skipped by the instanceof check.
            if (f instanceof ConsignorFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        // Fails the test when neither fragment has that type.
        throw new AssertionError("no tab " + type);
    }
}
