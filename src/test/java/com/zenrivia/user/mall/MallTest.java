/*
 * Tests the points mall against the stub server: the points ledger and its paging, the mall home
 * with banner, category tabs and goods grid, paging of goods and vouchers, lists ending their
 * refresh on empty or failed replies, exchanging points for a voucher, the voucher list and its
 * code, and redeeming a voucher by scanning a QR code. started(a, cls) waits through the queue of
 * started activities for one class. answerFirstCallLast reorders RxJava scheduling to mimic a late
 * reply. frame() draws a QR code into a camera preview buffer, scan() drives the scanner screen
 * with it, and redeem() confirms a voucher's use.
 */
package com.zenrivia.user.mall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.youth.banner.Banner;
import com.zenrivia.server.Db;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.GoodDetailsActivity;
import com.zenrivia.user.ui.activity.IntegralActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.ui.activity.MipcaActivityCapture;
import com.zenrivia.user.ui.activity.ShopListActivity;
import com.zenrivia.user.ui.activity.ShopMainActivity;
import com.zenrivia.user.ui.activity.ShopOrderActivity;
import com.zenrivia.user.ui.activity.ShopOrderDetailActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: points and ledger, the mall, exchanging, the vouchers and redeeming one by scanning. */
public class MallTest extends AppTest {

    /** Waits for the activity to start one of the class (others started meanwhile are skipped). */
    private static Intent started(Activity a, Class<?> cls) {
        // Each poll drains the queue. Intents of other classes, and implicit ones with no
        // component, are dropped and cannot be found by a later call.
        ShadowActivity s = shadowOf(a);
        // One-element array so the lambda can hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = s.getNextStartedActivity(); i != null; i = s.getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void pointsAndLedger() {
        // loginAs returns the user's row. Its "point" is a String, compared with the header text.
        Map<String, Object> u = loginAs("13800000001");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.pr_goodslist);
        // The header and the first page of 10 rows load separately, so the test waits for both and
        // for row 1 to be bound.
        settle(() -> u.get("point").equals(text(a, R.id.tv_integral))
                && list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(1) != null);
        // Entries are newest first. Points spent show with "-" and points earned with "+".
        assertEquals("积分出账", text(row(list, 0), R.id.tv_integral_type));
        assertEquals("-200", text(row(list, 0), R.id.tv_integral_score));
        assertEquals("2026-12-01 10:02:47", text(row(list, 0), R.id.tv_integral_time));
        assertEquals("积分入账", text(row(list, 1), R.id.tv_integral_type));
        assertEquals("+70", text(row(list, 1), R.id.tv_integral_score));

        // The second page holds the three oldest rows, inserted after the ten shown.
        List<Integer> inserted = insertsAt(list);
        list.scrollBy(0, 20000);
        settle(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(Arrays.asList(10), inserted);
        // The last row has to be scrolled into view before it is bound and can be read.
        list.scrollToPosition(12);
        settle(() -> list.findViewHolderForAdapterPosition(12) != null);
        assertEquals("2026-02-14 09:32:10", text(row(list, 12), R.id.tv_integral_time));
        assertEquals("+50", text(row(list, 12), R.id.tv_integral_score));
    }

    @Test
    public void mallHome() {
        loginAs("13800000001");
        ShopMainActivity a = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycle_view);
        Banner banner = a.findViewById(R.id.banner);
        // Waits for three banner children and for the fourth grid cell to be bound.
        settle(() -> banner.getChildCount() == 3 && grid.findViewHolderForAdapterPosition(3) != null);

        // Each banner picture comes from the server; one shows at a time, the next one every two seconds.
        settle(() -> collect(banner, ImageView.class, new ArrayList<>()).stream().allMatch(i -> i.getDrawable() != null));
        int shown = 0;
        // Finds which banner picture is visible first, since the rotation can start on any of
        // them.
        while (banner.getChildAt(shown).getVisibility() != View.VISIBLE) {
            shown++;
        }
        for (int turn = 0; turn < 4; turn++) {
            for (int i = 0; i < 3; i++) {
                // On each turn only child (shown + turn) % 3 is visible. For example, with shown =
                // 1 at turn 2 that is child 0. Four turns wrap past the third picture back to the
                // first.
                assertEquals(i == (shown + turn) % 3, banner.getChildAt(i).getVisibility() == View.VISIBLE);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }

        // There are four category tabs under the magic indicator. Tapping the second one opens its
        // category list with goodId "2".
        List<CommonPagerTitleView> tabs = collect(a.findViewById(R.id.magic_indicator), CommonPagerTitleView.class, new ArrayList<>());
        assertEquals(4, tabs.size());
        assertEquals("加油充值", text(tabs.get(1), R.id.tv_shop_title));
        click(tabs.get(1));
        Intent category = started(a, ShopListActivity.class);
        assertEquals("2", category.getStringExtra("goodId"));

        // The home grid has four goods. Tapping the second card's bottom opens its details with
        // goodId "3" and type "0".
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("中石化加油抵用券", text(row(grid, 1), R.id.item_shop_name));
        assertEquals("30元抵用券", text(row(grid, 1), R.id.item_shop_context));
        assertEquals("200", text(row(grid, 1), R.id.item_shop_num));
        click(row(grid, 1).findViewById(R.id.layout_shop_bottom));
        Intent card = started(a, GoodDetailsActivity.class);
        assertEquals("3", card.getStringExtra("goodId"));
        assertEquals("0", card.getStringExtra("type"));

        // The category's own goods.
        ShopListActivity l = Robolectric.buildActivity(ShopListActivity.class, category).setup().get();
        RecyclerView goods = l.findViewById(R.id.pr_shop_list);
        settle(() -> goods.getAdapter().getItemCount() == 2 && goods.findViewHolderForAdapterPosition(1) != null);
        assertEquals("加油满300减50券", text(row(goods, 1), R.id.item_shop_name));
    }

    @Test
    public void furtherPagesOfGoodsAndVouchersFollowTheRowsShown() {
        // A fresh user and a fresh category make sure the 12 goods and 12 vouchers added here are
        // the only rows those lists can return.
        Map<String, Object> u = newUser("1380009" + SERVER.db.nextId(), "用户", "");
        String cId = SERVER.db.nextId();
        // All 24 rows are added while holding the db's monitor, which keeps out any other code
        // that locks on the db during the inserts.
        synchronized (SERVER.db) {
            for (int i = 1; i <= 12; i++) {
                SERVER.db.table("mall_goods").add(Db.row("gId", SERVER.db.nextId(), "cId", cId, "gName", "洗车券" + i,
                        "gImg", "goods_1.png", "gPoint", "100", "gVoucher", "20"));
                // The voucher numbers are 12 digits, for example "261201000011" for i = 1. The
                // times run from 10:11 to 10:22.
                SERVER.db.table("mall_vouchers").add(Db.row("uotId", SERVER.db.nextId(), "uotNumber", "2612010000" + (10 + i),
                        "user_id", u.get("user_id"), "gId", "1", "uotStatus", "0", "time", "2026-12-01 10:" + (10 + i) + ":00"));
            }
        }
        Intent category = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("goodId", cId);
        // Both screens use the same list id and page size. Each must show 10 rows, then append the
        // last 2 at position 10 after a scroll.
        for (Activity a : new Activity[]{start(ShopListActivity.class, category), start(ShopOrderActivity.class, null)}) {
            RecyclerView list = a.findViewById(R.id.pr_shop_list);
            settle(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
            List<Integer> inserted = insertsAt(list);
            list.scrollBy(0, 20000);
            settle(() -> list.getAdapter().getItemCount() == 12);
            assertEquals(Arrays.asList(10), inserted);
        }
    }

    @Test
    public void listsEndTheirRefreshOnASuccessWithoutDataOrAFailedCall() {
        loginAs("13800000001");
        AtomicInteger asked = new AtomicInteger();
        String[] paths = {"mallController/getMyPointList.do", "mallController/getUporder.do", "mallController/getGoodIntroduce.do"};
        for (String path : paths) {
            // Each path answers null, which the test treats as a success without data. The counter
            // shows all three calls were made.
            answer(path, r -> {
                asked.incrementAndGet();
                return null;
            });
        }
        Intent category = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("goodId", "2");
        Activity[] screens = {start(IntegralActivity.class, null), start(ShopOrderActivity.class, null), start(ShopListActivity.class, category)};
        // A list passes only once its pull-to-refresh frame has ended, even though no rows came
        // back.
        settle(() -> asked.get() == 3 && Arrays.stream(screens).allMatch(a -> pullEnded(a.findViewById(R.id.recycler_view_frame))));

        for (String path : paths) {
            // The answers are replaced before refreshing again, so this second round of calls
            // throws on the server side.
            answer(path, r -> {
                asked.incrementAndGet();
                throw new IllegalStateException("网络中断");
            });
        }
        for (Activity a : screens) {
            ((PtrFrameLayout) a.findViewById(R.id.recycler_view_frame)).autoRefresh(true);
        }
        settle(() -> asked.get() == 6 && Arrays.stream(screens).allMatch(a -> pullEnded(a.findViewById(R.id.recycler_view_frame))));
    }

    /**
     * Opens a goods page with type "0" and waits until the name from the server is shown.
     */
    private static GoodDetailsActivity goods(String gId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailsActivity.class)
                .putExtra("goodId", gId).putExtra("type", "0");
        GoodDetailsActivity a = Robolectric.buildActivity(GoodDetailsActivity.class, intent).setup().get();
        settle(() -> name.equals(text(a, R.id.good_name)));
        return a;
    }

    /**
     * Has the app's first server call wait (at most a second) until its next call has been answered,
     * as a slow network may; the returned Runnable undoes it.
     */
    private static Runnable answerFirstCallLast() {
        // The previous hook is kept so the returned Runnable can put it back. Callers run that in
        // finally, so later tests get the normal hook.
        Func1<Action0, Action0> before = RxJavaHooks.getOnScheduleAction();
        Thread main = Thread.currentThread();
        CountDownLatch nextAnswered = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        RxJavaHooks.setOnScheduleAction(action -> {
            // Only actions scheduled from the thread that installed the hook are counted. Work
            // scheduled on other threads passes through unchanged.
            if (Thread.currentThread() != main) {
                return action;
            }
            // Every action after the first counts the latch down after running. The latch starts
            // at 1, so only the second action's finish matters.
            if (calls.incrementAndGet() > 1) {
                return () -> {
                    action.call();
                    nextAnswered.countDown();
                };
            }
            return () -> {
                try {
                    // The first action waits until the next one has run, or for one second. The
                    // await result is ignored, so after a timeout it runs anyway.
                    nextAnswered.await(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                action.call();
            };
        });
        return () -> RxJavaHooks.setOnScheduleAction(before);
    }

    @Test
    public void exchangePointsForVoucher() {
        // Too few points: 300 for 500.
        loginAs("13800000001");
        GoodDetailsActivity b = goods("4", "加油满300减50券");
        assertEquals("积分不足", text(b, R.id.btn_shop_detail));
        assertFalse(b.findViewById(R.id.btn_shop_detail).isEnabled());

        Map<String, Object> u = loginAs("13800000002");
        // Points and the voucher count are taken before the exchange so the effect can be
        // measured.
        int points = Integer.parseInt((String) u.get("point"));
        int vouchers = SERVER.db.where("mall_vouchers", "user_id", u.get("user_id")).size();
        // The points answer late: the goods must still be judged against them.
        Runnable undo = answerFirstCallLast();
        GoodDetailsActivity a;
        // Only the goods screen's calls happen while the hook is in place.
        try {
            a = goods("5", "小保养工时抵用券");
        } finally {
            undo.run();
        }
        // The decor view is used as the root for looking up the texts of this screen.
        View root = a.getWindow().getDecorView();
        assertEquals("80元抵用券", text(root, R.id.good_price));
        assertEquals("400", text(root, R.id.tv_change_points));
        assertEquals("杭州市区合作汽修门店", text(root, R.id.tv_use_ranges));
        assertEquals("兑换", text(root, R.id.btn_shop_detail));
        assertTrue(a.findViewById(R.id.btn_shop_detail).isEnabled());

        click(a.findViewById(R.id.btn_shop_detail));
        // The exchange asks for confirmation in a dialog before it is sent.
        confirm();
        waitForToast("兑换成功");
        assertTrue(a.isFinishing());
        // u is read again after the exchange, so it has to be the server's live row. The balance
        // drops by the goods' 400 points.
        assertEquals(String.valueOf(points - 400), u.get("point"));
        List<Map<String, Object>> mine = SERVER.db.where("mall_vouchers", "user_id", u.get("user_id"));
        assertEquals(vouchers + 1, mine.size());
        // The new voucher is the user's last row. It has goods id "5", status "0" and a
        // 12-character number.
        Map<String, Object> issued = mine.get(mine.size() - 1);
        assertEquals("5", issued.get("gId"));
        assertEquals("0", issued.get("uotStatus"));
        assertEquals(12, ((String) issued.get("uotNumber")).length());
    }

    @Test
    public void vouchersAndTheirCode() {
        loginAs("13800000001");
        ShopOrderActivity a = Robolectric.buildActivity(ShopOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.pr_shop_list);
        // The user has three vouchers. The first is a successful exchange, the second used, and
        // the third expired with the invalid mark shown.
        settle(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("兑换成功", text(row(list, 0), R.id.tv_order_type));
        assertEquals("加油充值", text(row(list, 0), R.id.tv_order_name));
        assertEquals("30元优惠券", text(row(list, 0), R.id.tv_order_detail));
        assertEquals("已使用", text(row(list, 1), R.id.tv_order_type));
        list.scrollToPosition(2);
        settle(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("已失效", text(row(list, 2), R.id.tv_order_type));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_order_invalid).getVisibility());
        // Scrolling back to the top rebinds row 0 before its card is clicked.
        list.scrollToPosition(0);
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);

        click(row(list, 0).findViewById(R.id.layout_order));
        Intent open = started(a, ShopOrderDetailActivity.class);
        ShopOrderDetailActivity d = Robolectric.buildActivity(ShopOrderDetailActivity.class, open).setup().get();
        View root = d.getWindow().getDecorView();
        assertEquals("兑换成功", text(root, R.id.tv_order_type));
        assertEquals("261201736528", text(root, R.id.tv_order_number_exchange));
        // The bottom button opens a dialog showing the same exchange number as the detail screen.
        click(d.findViewById(R.id.btn_order_bottom));
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        assertEquals("261201736528", text(code, R.id.tv_shop_code));

        // The goods card opens the goods, whose button shows the same code.
        click(d.findViewById(R.id.layout_order));
        Intent goods = started(d, GoodDetailsActivity.class);
        GoodDetailsActivity g = Robolectric.buildActivity(GoodDetailsActivity.class, goods).setup().get();
        settle(() -> "中石化加油抵用券".equals(text(g, R.id.good_name)));
        click(g.findViewById(R.id.btn_order_bottom));
        assertEquals("261201736528", text(ShadowDialog.getLatestDialog(), R.id.tv_shop_code));
    }

    /** A preview frame (NV21, 640x480, the camera's preview size) showing the text as a QR code. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a 640x480 luma plane of 307200 bytes followed by half as many chroma bytes,
        // 460800 in all. Filling with 0xFF makes the luma white.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (qr.get(x, y)) {
                    // Dark modules are written as 0 into the luma plane only. The offsets 170 and
                    // 90 centre the 300-pixel code, (640-300)/2 and (480-300)/2, so module (0,0)
                    // lands at 90*640+170 = 57770.
                    nv21[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        return nv21;
    }

    /** The scanner the drawer has opened, shown the code through the camera; hands its answer back. */
    private static void scan(MainActivity main, String code) throws Exception {
        // The drawer starts the scanner for a result, so its intent comes from the queue of
        // started-for-result activities.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), open.getComponent().getClassName());
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // A copy of the callback list is walked, so a callback that changes the holder's callbacks
        // does not break the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(preview.getHolder());
        }
        // The scanner's camera is read from its field through reflection. Its preview must already
        // be running before a frame is fed.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(frame(code));
        waitFor(capture::isFinishing);
        // The decoded text comes back as the "result" extra with RESULT_OK. The same intent is
        // then delivered to the main screen as the scanner's result.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(code, shadowOf(capture).getResultIntent().getStringExtra("result"));
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    private static void redeem(Intent open, String toast) {
        // Each call builds a new detail screen from the same intent, so a second redeem asks the
        // server about the same voucher again.
        ShopOrderDetailActivity d = Robolectric.buildActivity(ShopOrderDetailActivity.class, open).setup().get();
        click(d.findViewById(R.id.btn_order_bottom));
        confirm();
        waitForToast(toast);
        assertTrue(d.isFinishing());
    }

    @Test
    public void redeemByScanning() throws Exception {
        // The row map is kept because the stub's change to its "uotStatus" is checked after
        // redeeming.
        Map<String, Object> voucher = Db.row("uotId", SERVER.db.nextId(), "uotNumber", "270315880017", "user_id", "2",
                "gId", "7", "uotStatus", "0", "time", "2026-12-10 12:00:00");
        SERVER.db.table("mall_vouchers").add(voucher);
        loginAs("13800000001");
        // The phone's back camera focuses continuously.
        Camera device = Camera.open();
        // The supported focus modes are set on a camera opened and released here, before the
        // scanner opens the camera itself.
        shadowOf(device.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        device.release();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The scan row asks for the camera first.
        click(main.findViewById(R.id.layout_drawer_bar_code));
        // The scan row first asks for permissions, including the camera. The test grants them and
        // then reports the result under request code 11.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        grant(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(11, asked, granted);
        scan(main, "270315880017");

        // A scanned voucher number opens the voucher detail with type "1".
        Intent open = started(main, ShopOrderDetailActivity.class);
        assertEquals("1", open.getStringExtra("type"));
        // The first redeem succeeds and marks the voucher used. A second redeem with the same
        // intent is refused with the already-used toast.
        redeem(open, "使用成功");
        assertEquals("1", voucher.get("uotStatus"));
        redeem(open, "该兑换券已使用");

        // A code the server never issued.
        click(main.findViewById(R.id.layout_drawer_bar_code));
        // This number matches no voucher in the stub's table, so the app reports an invalid code
        // with a toast.
        scan(main, "123456789012");
        waitForToast("订单获取失败，非法兑换码");
    }
}
