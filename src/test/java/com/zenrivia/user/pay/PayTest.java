/*
 * Robolectric tests of showing, paying, cancelling and marking up orders that already exist. Each
 * test puts an order row straight into the test server's db, then opens OrderPayActivity or
 * OrderDetailTwoActivity with orderId and, when given, type and status extras. A payment runs in a
 * fixed order: set the next answer of the payment SDK, choose a channel in the pay dialog, wait
 * off the main looper until the server holds the expected number of payment rows, and report the
 * payment as paid on the server. Only after that does the looper run, so the app's check sees the
 * paid state. An OrderEvents subscriber is registered on the default EventBus around each test to
 * record the OrderEvents the screens post.
 */
package com.zenrivia.user.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenrivia.server.Db;
import com.zenrivia.server.PathsPay;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.ui.activity.AddPriceActivity;
import com.zenrivia.user.ui.activity.BusinessActivity;
import com.zenrivia.user.ui.activity.OrderDetailTwoActivity;
import com.zenrivia.user.ui.activity.OrderPayActivity;
import com.zenrivia.user.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Showing and paying an unpaid order (OrderPayActivity; OrderDetailTwoActivity for short and long
 * trips), deleting it, a refunding order, a short trip's markups and a long trip waiting for its price.
 */
public class PayTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Collects each posted OrderEvent in its got list; tests check it is empty after a failed
     * payment and read the type of the first or last entry.
     */
    private final OrderEvents events = new OrderEvents();

    @Before
    public void login() {
        loginAs(PHONE);
        EventBus.getDefault().register(events);
    }

    @After
    public void close() {
        // Unregistering keeps this test's subscriber from collecting events posted during later
        // tests.
        EventBus.getDefault().unregister(events);
    }

    /** An order row as order placing stores it. */
    private static Map<String, Object> order(String distype, String status, String amount) {
        // nextId gives each order its own orderId, and plusprice starts as an empty list, so no
        // markups exist yet. The tests read o.get("status") after server actions, relying on this
        // map being the stored row.
        return addOrder(Db.row("orderId", SERVER.db.nextId(), "orderTime", "2024-05-20 09:30:00",
                "user_mobile", PHONE, "distype", distype, "status", status, "carType", "小面包车",
                "cname", "张先生", "cphone", PHONE, "rname", "王女士", "rphone", "13900001111",
                "goodsType", "家具家电", "goodsName", "沙发", "goodsWeight", "50", "goodsNum", "2", "goodsVolume", "1.5",
                "cDistrict", "钱江路仓库", "cAddress", "钱江路58号", "startPlace", "钱江路58号", "startplace", "钱江路58号",
                "latitude", "30.20", "longitude", "120.15",
                "rDistrict", "武林广场", "rAddress", "体育场路1号", "endPlace", "体育场路1号",
                "elatitude", "30.29", "elongitude", "120.15", "distance", "10.01", "amount", amount,
                "plusprice", new ArrayList<>(), "duserImg", "", "duserName", "", "duserMobile", "", "duserCarNo", "",
                "duserCarColor", "", "duserCarType", "", "book", "", "orderamount", "", "vote", "0"));
    }

    private static Intent intent(Class<?> cls, Map<String, Object> o, String type, String status) {
        // orderId is always sent; type and status only when given, as refundingOrder opens the
        // screen with no type.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", (String) o.get("orderId"));
        if (type != null) {
            i.putExtra("type", type);
        }
        if (status != null) {
            i.putExtra("status", status);
        }
        return i;
    }

    /** The last shown dialog that holds the view. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips closed ones, so a reopened pay dialog is
        // found rather than an earlier dismissed one with the same view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with the view");
    }

    /** Runs the main looper until every request with a progress dialog has its reply. */
    private static void waitForReplies() {
        // Done once no ProgressDialog is showing; a request with no progress dialog is not waited
        // for.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Waits for the server without running the main looper, so the app has not yet seen the reply
     * (nor asked whether the payment went through) when the test goes on.
     */
    private static void awaitServer(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 10 seconds, then fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The condition reads the tables while holding the db's monitor.
            synchronized (SERVER.db) {
                if (condition.call()) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        fail("the server did not get the request");
    }

    private static int payments(Map<String, Object> o) {
        // Each pay attempt adds one payment row, e.g. a refused Alipay attempt followed by a
        // WeChat one makes 2.
        return SERVER.db.where("payments", "orderId", o.get("orderId")).size();
    }

    /** Pays in the pay dialog: 0 Alipay, 1 WeChat. */
    private static void pay(int channel) {
        Dialog d = dialogWith(R.id.layout_pay_weixin);
        // Any channel but 0 selects WeChat.
        d.findViewById(channel == 0 ? R.id.layout_pay_zfb : R.id.layout_pay_weixin).performClick();
        // The bottom button confirms the chosen channel.
        d.findViewById(R.id.bottom).performClick();
    }

    /** WeChat answers through the app's WXPayEntryActivity, which the stand-in starts. */
    private void wechatAnswers(Activity a) {
        // peek leaves the started intent in place until it exists; get then takes it, so a later
        // getNextStartedActivity returns the screen started after it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent wx = shadowOf(a).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // create() is enough for WXPayEntryActivity to hand WeChat's answer to the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).create();
    }

    @Test
    public void showAndPayUnpaidOrder() throws Exception {
        Map<String, Object> o = order("101", "0", "55.02");
        OrderPayActivity a = start(OrderPayActivity.class, intent(OrderPayActivity.class, o, "101", "0"));
        waitFor(() -> "55.02元".equals(text(a, R.id.tv_order_all_money)));
        assertEquals("未付款", text(a, R.id.tv_title_name));
        assertEquals("钱江路仓库", text(a, R.id.tv_order_start_address1));
        assertEquals("体育场路1号", text(a, R.id.tv_order_end_address2));
        assertEquals("全程10.01公里", text(a, R.id.tv_order_distance));
        assertEquals("王女士", text(a, R.id.et_order_name));
        assertEquals("家具家电", text(a, R.id.et_order_goods_type));
        assertEquals("小面包车", text(a, R.id.et_order_release_car_type));

        // Alipay answers unpaid
        click(a.findViewById(R.id.btn_order));
        assertEquals("55.02元", text(dialogWith(R.id.bottom), R.id.tv_order_money));
        // No paid answer was set, so Alipay answers unpaid: the toast is "支付失败", the status stays
        // "0" and no event is posted.
        pay(0);
        waitForToast("支付失败");
        assertEquals("0", o.get("status"));
        assertTrue(events.got.isEmpty());
        assertFalse(a.isFinishing());

        // WeChat answers paid, and the provider reports it to the server
        click(a.findViewById(R.id.btn_order));
        // The answer must be set before paying, since it applies to the next payment.
        WXAPIFactory.setNextResultPaid(true);
        pay(1);
        // Two rows: the refused Alipay attempt and this one.
        awaitServer(() -> payments(o) == 2);
        // The server marks the order paid before the app sees WeChat's answer and asks.
        PathsPay.providerReportsPaid(SERVER, (String) o.get("orderId"));
        wechatAnswers(a);
        waitFor(a::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("1", o.get("status"));
        assertEquals(0, events.got.get(0).getType());
        Intent next = shadowOf(a).getNextStartedActivity();
        // A paid type 101 order continues to BusinessActivity, while type 102 continues to
        // OrderDetailTwoActivity in the next test.
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.get("orderId"), next.getStringExtra("orderId"));
    }

    @Test
    public void paidShortTripOpensItsScreen() throws Exception {
        Map<String, Object> o = order("102", "0", "80.00");
        OrderPayActivity a = start(OrderPayActivity.class, intent(OrderPayActivity.class, o, "102", "0"));
        waitFor(() -> "80.00元".equals(text(a, R.id.tv_order_all_money)));
        click(a.findViewById(R.id.btn_order));
        AuthTask.setNextResultPaid(true);
        pay(0);
        // One row, as this is the first attempt on the order.
        awaitServer(() -> payments(o) == 1);
        PathsPay.providerReportsPaid(SERVER, (String) o.get("orderId"));
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("type"));
        assertEquals(o.get("orderId"), next.getStringExtra("orderId"));
    }

    @Test
    public void deleteUnpaidOrder() {
        Map<String, Object> o = order("101", "0", "55.02");
        OrderPayActivity a = start(OrderPayActivity.class, intent(OrderPayActivity.class, o, "101", "0"));
        // Lets the order load before the cancel button is used.
        waitForReplies();
        click(a.findViewById(R.id.tv_title_cancel));
        Dialog d = dialogWith(R.id.btn_sure);
        assertEquals("确定取消订单？", text(d, R.id.text_hint));
        click(d.findViewById(R.id.btn_sure));
        waitFor(a::isFinishing);
        // Cancelling an unpaid order removes its row and posts an event of type 0.
        assertNull(SERVER.db.find("orders", "orderId", o.get("orderId")));
        assertEquals(0, events.got.get(0).getType());
    }

    @Test
    public void refundingOrder() {
        Map<String, Object> o = order("101", "5", "55.02");
        // the order list sends no type for status 5
        OrderPayActivity a = start(OrderPayActivity.class, intent(OrderPayActivity.class, o, null, "5"));
        // Status 5 hides the pay bar and the cancel button and opens a hint dialog instead.
        waitFor(() -> "55.02元".equals(text(a, R.id.tv_order_money)));
        assertEquals("退款中", text(a, R.id.tv_title_name));
        assertEquals(View.GONE, a.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_title_cancel).getVisibility());
        assertEquals("订单退款中，退款金额将在1-7个工作日内退款到原支付方！", text(dialogWith(R.id.text_hint), R.id.text_hint));
    }

    @Test
    public void shortTripMarkups() throws Exception {
        Map<String, Object> o = order("102", "1", "80.00");
        String id = (String) o.get("orderId");
        // The detail screen takes only the type, with no status extra.
        OrderDetailTwoActivity a = start(OrderDetailTwoActivity.class, intent(OrderDetailTwoActivity.class, o, "102", null));
        waitFor(() -> "80.00".equals(text(a, R.id.tv_final_price)));
        assertEquals("短途订单", text(a, R.id.tv_title_name));
        assertEquals("首次加价", text(a, R.id.tv_dt_money_title));
        assertEquals(View.GONE, a.findViewById(R.id.layout_dt_distance_title).getVisibility());

        click(a.findViewById(R.id.btn_order_add_price));
        // Adding a markup of 0 is refused.
        assertEquals("加价不能为0", toast());
        click(a.findViewById(R.id.iv_sj_btn));
        // At 0 the lowering button leaves 0.0, so the markup never goes negative; three presses of
        // the other button and one more of this one give 10.0.
        assertEquals("0.0", text(a, R.id.tv_markup_price));
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.iv_jj_btn));
        }
        click(a.findViewById(R.id.iv_sj_btn));
        assertEquals("10.0", text(a, R.id.tv_markup_price));
        click(a.findViewById(R.id.btn_order_add_price));
        assertEquals("10.0元", text(dialogWith(R.id.bottom), R.id.tv_order_money));

        // WeChat answers unpaid: no markup
        pay(1);
        wechatAnswers(a);
        assertEquals("支付取消", toast());
        waitForReplies();
        assertEquals("首次加价", text(a, R.id.tv_dt_money_title));
        assertTrue(SERVER.db.where("markups", "orderId", id).isEmpty());
        assertTrue(events.got.isEmpty());

        // WeChat answers paid
        click(a.findViewById(R.id.btn_order_add_price));
        WXAPIFactory.setNextResultPaid(true);
        pay(1);
        // Two rows: the cancelled WeChat attempt and this one.
        awaitServer(() -> payments(o) == 2);
        PathsPay.providerReportsPaid(SERVER, id);
        wechatAnswers(a);
        waitFor(() -> "1次加价".equals(text(a, R.id.tv_dt_money_title)));
        // The final price is 80.00 plus the 10 markup.
        assertEquals("90.00", text(a, R.id.tv_final_price));
        assertEquals(0, events.got.get(0).getType());

        // the markup history
        click(a.findViewById(R.id.layout_dt_distance_title));
        // The history screen is built from the intent the detail screen started, and it should
        // list exactly one markup.
        AddPriceActivity history = start(AddPriceActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.pr_shop_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("第1次加价", text(list.getChildAt(0), R.id.tv_price_num));
        assertEquals("￥10.00", text(list.getChildAt(0), R.id.tv_price_price));

        // cancel the order
        click(a.findViewById(R.id.bt_markup_close));
        // Confirming the cancel sets status 5 and posts a final event of type 9 whose message is
        // the trip type "102".
        click(dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure));
        waitFor(a::isFinishing);
        assertEquals("5", o.get("status"));
        OrderEvent last = events.got.get(events.got.size() - 1);
        assertEquals(9, last.getType());
        assertEquals("102", last.getMag());
    }

    @Test
    public void longTripWaitsForItsPrice() throws Exception {
        Map<String, Object> o = order("103", "0", "");
        OrderDetailTwoActivity a = start(OrderDetailTwoActivity.class, intent(OrderDetailTwoActivity.class, o, "103", null));
        waitForReplies();
        assertEquals("长途订单", text(a, R.id.tv_title_name));
        assertEquals("10.01公里", text(a, R.id.tv_ct_business_distance));
        // With an empty amount the pay button shows "等待生成", and pressing it again re-queries
        // without changing it.
        assertEquals("等待生成", text(a, R.id.bt_ct_pay));
        click(a.findViewById(R.id.layout_ct_pay));
        waitForReplies();
        assertEquals("等待生成", text(a, R.id.bt_ct_pay));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_order_long_one).getVisibility());

        // Once the server holds a price of 1280, the next press loads it, shows it with two
        // decimals and hides the waiting layout.
        PathsPay.operatorPrices(SERVER, (String) o.get("orderId"), "1280");
        click(a.findViewById(R.id.layout_ct_pay));
        waitFor(() -> "付款用车".equals(text(a, R.id.bt_ct_pay)));
        waitForReplies();
        assertEquals("￥1280.00元", text(a, R.id.tv_ct_title));
        assertEquals(View.GONE, a.findViewById(R.id.layout_order_long_one).getVisibility());

        click(a.findViewById(R.id.layout_ct_pay));
        assertEquals("1280.00元", text(dialogWith(R.id.bottom), R.id.tv_order_money));
        AuthTask.setNextResultPaid(true);
        pay(0);
        // One row, as this is the first attempt; a paid long trip then continues to
        // BusinessActivity.
        awaitServer(() -> payments(o) == 1);
        PathsPay.providerReportsPaid(SERVER, (String) o.get("orderId"));
        waitFor(a::isFinishing);
        assertEquals("1", o.get("status"));
        assertEquals(0, events.got.get(0).getType());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.get("orderId"), next.getStringExtra("orderId"));
    }
}
