/*
 * Tests the invoice screens against the stub server: the menu, choosing trips with paging, filling
 * and validating the invoice form, the form when the saved details fail to load, and the invoice
 * history with its detail. Each test that touches orders creates its own customer with newUser, so
 * no other test's rows show up. Orders are added with addOrder. Invoices are either written
 * straight into SERVER.db or sent through the app's HttpUtils. The assertions then read the
 * screens and the stub's "invoices" table.
 */
package com.zenrivia.user.invoice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.zenrivia.server.Db;
import com.zenrivia.server.PathsInvoice;
import com.zenrivia.server.StubServer;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.activity.InvoiceActivity;
import com.zenrivia.user.ui.activity.InvoiceHistoryActivity;
import com.zenrivia.user.ui.activity.InvoiceHistoryDetailActivity;
import com.zenrivia.user.ui.activity.InvoiceMainActivity;
import com.zenrivia.user.ui.activity.TripActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends AppTest {

    /** A customer of its own, so that no other test's orders are among the trips; logged in. */
    private static Map<String, Object> newUser() {
        // Builds an 11-digit mobile from the next database id padded to seven digits. For example,
        // id "42" gives "13770000042". Integer.parseInt requires nextId to return digits.
        return newUser("1377" + String.format("%07d", Integer.parseInt(SERVER.db.nextId())), "王女士", "");
    }

    /** An order of the user in the order placing's table (newest first), with the keys a trip is made of. */
    private static String order(Map<String, Object> u, String status, String amount) {
        // The same id becomes the orderId and is returned, so tests can match it against intent
        // extras and invoice rows.
        String id = SERVER.db.nextId();
        // All orders share the time, car type and places and differ only in status and amount. The
        // trip rows' start-place assertion depends on this.
        addOrder(Db.row("orderId", id, "user_mobile", u.get("user_mobile"), "status", status,
                "orderTime", "2018-11-20 09:30:00", "carType", "小面包车", "startPlace", "西湖区文三路90号",
                "endPlace", "滨江区江南大道588号", "amount", amount));
        return id;
    }

    @Test
    public void menuOpensTripsAndHistory() {
        // started(a) is checked straight after each click, so each check reads the activity that
        // click launched.
        InvoiceMainActivity a = Robolectric.buildActivity(InvoiceMainActivity.class).setup().get();
        assertEquals("开具发票", text(a, R.id.tv_title_name));
        click(a.findViewById(R.id.layout_invoice_list));
        assertEquals(TripActivity.class.getName(), started(a));
        click(a.findViewById(R.id.layout_invoice_history));
        assertEquals(InvoiceHistoryActivity.class.getName(), started(a));
    }

    @Test
    public void chooseTrip() {
        Map<String, Object> u = newUser();
        // A status "2" order of this user and a status "4" order of another user are added first.
        // Neither is expected among the trips, which makes 11 trips in all.
        order(u, "2", "66.00");
        order(newUser(), "4", "77.00");
        loginAs((String) u.get("user_mobile"));
        // This status "3" order is the oldest trip. The list is newest first, so it lands at
        // position 10 and is the only row on the second page.
        String first = order(u, "3", "81.00");
        for (int i = 0; i < 10; i++) {
            // Statuses alternate "4" and "3" with amounts 90.00 to 99.00. The last one added, i =
            // 9 at 99.00, is the newest and shows at position 0.
            order(u, i % 2 == 0 ? "4" : "3", (90 + i) + ".00");
        }
        TripActivity a = Robolectric.buildActivity(TripActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.pr_goodslist);
        settle(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        // The price cell puts "￥ " in front of the stored amount string.
        assertEquals("￥ 99.00", text(row(list, 0), R.id.tv_trip_price));
        assertEquals("西湖区文三路90号", text(row(list, 0), R.id.tv_trip_start));

        // Pressing next before any trip is selected is refused with a toast and starts nothing.
        click(a.findViewById(R.id.btn_trip_next));
        assertEquals("请选择行程单", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The second page holds the eleventh trip: the order under way and the other user's are not trips.
        list.scrollBy(0, 20000);
        // Scrolling far past the end loads the next page, which adds the single remaining trip.
        settle(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        settle(() -> list.findViewHolderForAdapterPosition(10) != null);
        // Tapping the row's dot selects it. The summary then counts one trip and totals its
        // amount, 81.00.
        row(list, 10).findViewById(R.id.iv_trip_dot).performClick();
        assertEquals("已选1条行程单，共计81.00元", text(a, R.id.tv_trip_tab));

        click(a.findViewById(R.id.btn_trip_next));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the selected order's id and its amount as string extras.
        assertEquals(first, next.getStringExtra("id"));
        assertEquals("81.00", next.getStringExtra("price"));
    }

    /**
     * For validation refusals that show at once. toast() is read right after the click, unlike
     * waitForToast, which is used for server replies.
     */
    private static void submit(InvoiceActivity a, String refusal) {
        click(a.findViewById(R.id.btn_invoice_submit));
        assertEquals(refusal, toast());
    }

    @Test
    public void fillInAndSubmit() {
        Map<String, Object> u = newUser();
        String older = order(u, "4", "56.00");
        String trip = order(u, "4", "128.00");
        // An earlier invoice of the same user, with type "2" and ttype "1", is what the form
        // prefills its title and tax number from. It also leaves the paper option selected.
        SERVER.db.table("invoices").add(Db.row("invId", SERVER.db.nextId(), "user_id", u.get("user_id"), "orderId", older,
                "invStatus", "2", "type", "2", "ttype", "1", "title", "杭州速运科技有限公司", "taxno", "91330106MA27XK1234",
                "content", "运输服务费"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("id", trip).putExtra("price", "128.00");
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        settle(() -> "杭州速运科技有限公司".equals(text(a, R.id.et_invoice_rise)));
        assertEquals("91330106MA27XK1234", text(a, R.id.et_invoice_number));
        assertEquals("￥ 128.00", text(a, R.id.tv_invoice_price));
        assertTrue(a.findViewById(R.id.btn_invoice_paper).isSelected());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_invoice_paper).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_invoice_email).getVisibility());

        // The refusals come in a fixed order. Tax number first; once "personal" hides it, the
        // recipient name; a phone that is not 11 digits; an empty address; and then the region,
        // which is still missing after the street is typed.
        type(a, R.id.et_invoice_number, "");
        submit(a, "发票税号不能为空");
        click(a.findViewById(R.id.btn_invoice_personal));
        assertEquals(View.GONE, a.findViewById(R.id.layout_invoice_number).getVisibility());
        submit(a, "请填写收信人名称");
        type(a, R.id.et_invoice_name, "王丽");
        type(a, R.id.et_invoice_phone, "0571888");
        // "0571888" has 7 digits and is refused. The 11-digit mobile below passes.
        submit(a, "请填写正确的11位电话号码");
        type(a, R.id.et_invoice_phone, "13712345678");
        submit(a, "收信人地址不能为空");
        type(a, R.id.et_invoice_address, "文三路90号东部软件园3号楼");
        submit(a, "请填写详细的地址信息");

        click(a.findViewById(R.id.layout_invoice_address));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In the region dialog, the third NumberPicker is set to value 2. Confirming writes the
        // region text asserted below into the region field.
        collect(picker, NumberPicker.class, new ArrayList<>()).get(2).setValue(2);
        viewWithText(picker, "确定").performClick();
        assertEquals("浙江省杭州市西湖区", text(a, R.id.et_invoice_address_title));

        // Switching to electronic makes an email required. Switching back to paper drops that
        // check again.
        click(a.findViewById(R.id.btn_invoice_electron));
        submit(a, "电子邮箱地址不能为空");
        click(a.findViewById(R.id.btn_invoice_paper));
        type(a, R.id.et_invoice_rise, "");
        submit(a, "发票抬头不能为空");
        type(a, R.id.et_invoice_rise, "王丽");

        // The real submit goes to the stub server, so its success toast arrives asynchronously and
        // is awaited.
        click(a.findViewById(R.id.btn_invoice_submit));
        waitForToast("恭喜你成功了");
        Map<String, Object> stored = SERVER.db.find("invoices", "orderId", trip);
        // The stored row records type "2" for paper and ttype "2" for personal. The amount comes
        // from the "price" extra and the area from the picked region.
        assertEquals("1", stored.get("invStatus"));
        assertEquals("2", stored.get("type"));
        assertEquals("2", stored.get("ttype"));
        assertEquals("王丽", stored.get("title"));
        assertEquals("13712345678", stored.get("mobile"));
        assertEquals("浙江省杭州市西湖区", stored.get("area"));
        assertEquals("128.00", stored.get("amount"));

        // The order is invoiced now: the server refuses a second invoice and the screen says so.
        click(a.findViewById(R.id.btn_invoice_submit));
        waitForToast("该行程单不能开票");
    }

    @Test
    public void formWorksWithoutTheSavedDetails() {
        Map<String, Object> u = newUser();
        // The saved-details call is answered with a failure Reply, so the form opens with nothing
        // prefilled.
        answer("traController/getInvoiceInfo.do", r -> {
            throw new StubServer.Reply(0, "失败");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("id", order(u, "4", "66.00")).putExtra("price", "66.00");
        InvoiceActivity a = start(InvoiceActivity.class, intent);
        type(a, R.id.et_invoice_rise, "王丽");
        // Even with nothing loaded, the tax number is still required until "personal" is chosen.
        submit(a, "发票税号不能为空");
        click(a.findViewById(R.id.btn_invoice_personal));
        assertEquals(View.GONE, a.findViewById(R.id.layout_invoice_number).getVisibility());
        // Without saved details, electronic is selected, whereas prefilled details selected paper
        // in the test above.
        assertTrue(a.findViewById(R.id.btn_invoice_electron).isSelected());
    }

    @Test
    public void historyAndDetail() {
        Map<String, Object> u = newUser();
        String e = order(u, "4", "86.50");
        String p = order(u, "3", "120.00");
        // Both invoices are submitted through the app's own HTTP client rather than the form.
        // Waiting for each row keeps their order, so e is older than p.
        HttpUtils.getInstance().submitInvoice(Constant.phoneUser, e, "1", "1", "杭州速运科技有限公司", "91330106MA27XK1234", "",
                "caiwu@susu.cn", "", "", "", "", Constant.UTOKEN, new BaseObserver<>(r -> { }, RuntimeEnvironment.getApplication()));
        waitFor(() -> SERVER.db.find("invoices", "orderId", e) != null);
        // p's invoice is the paper one with a postal address. It is submitted last, so it shows
        // first in the newest-first history.
        HttpUtils.getInstance().submitInvoice(Constant.phoneUser, p, "2", "2", "王丽", "", "", "", "王丽", "13712345678",
                "浙江省杭州市西湖区", "文三路90号", Constant.UTOKEN, new BaseObserver<>(r -> { }, RuntimeEnvironment.getApplication()));
        waitFor(() -> SERVER.db.find("invoices", "orderId", p) != null);
        String invId = (String) SERVER.db.find("invoices", "orderId", e).get("invId");
        // Only e's invoice is issued, so its row reads "已开票" while p's stays "待开票".
        PathsInvoice.issue(SERVER, invId);

        InvoiceHistoryActivity a = Robolectric.buildActivity(InvoiceHistoryActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.pr_goodslist);
        settle(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("纸质发票", text(row(list, 0), R.id.tv_invoice_type));
        assertEquals("待开票", text(row(list, 0), R.id.tv_invoice_state));
        assertEquals("电子发票", text(row(list, 1), R.id.tv_invoice_type));
        assertEquals("已开票", text(row(list, 1), R.id.tv_invoice_state));
        assertEquals("86.50", text(row(list, 1), R.id.tv_invoice_price));

        // Opening the electronic invoice shows its email section, hides the paper section, and
        // repeats title and amount from the submit call.
        row(list, 1).findViewById(R.id.layout_invoice_main).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(InvoiceHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        InvoiceHistoryDetailActivity d = Robolectric.buildActivity(InvoiceHistoryDetailActivity.class, detail).setup().get();
        settle(() -> "发票已开票".equals(text(d, R.id.tv_invoice_state)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_invoice_email).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_invoice_paper).getVisibility());
        assertEquals("caiwu@susu.cn", text(d, R.id.tv_invoice_email));
        assertEquals("杭州速运科技有限公司", text(d, R.id.tv_invoice_rise));
        assertEquals("86.50", text(d, R.id.tv_invoice_price));
    }
}
