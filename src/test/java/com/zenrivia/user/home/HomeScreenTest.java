/*
 * Exercises the customer home screen against the stub server. Most tests start it through
 * startHome, which returns once the four order-type tabs are present, then drive the map, tabs,
 * drawer, update dialogs or back key. Positions come either from deviceAt before a fix is taken or
 * from calling the screen's location callback directly. Results are read from the AMap markers and
 * camera, the on-screen texts, and the static Constant fields the screen writes. The update test
 * swaps the server's released version and restores the version-10 release in a finally block,
 * whatever the outcome.
 */
package com.zenrivia.user.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenrivia.server.PathsHome;
import com.zenrivia.server.StubServer;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.ui.activity.BalanceActivity;
import com.zenrivia.user.ui.activity.DriverListActivity;
import com.zenrivia.user.ui.activity.IntegralActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.ui.activity.MineActivity;
import com.zenrivia.user.ui.activity.MipcaActivityCapture;
import com.zenrivia.user.ui.activity.MyConsignorListActivity;
import com.zenrivia.user.ui.activity.OrderListActivity;
import com.zenrivia.user.ui.activity.OrderReleaseActivity;
import com.zenrivia.user.ui.activity.SettingActivity;
import com.zenrivia.user.ui.activity.ShareActivity;
import com.zenrivia.user.widget.HintDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's home screen (MainActivity): map, order types, nearby warehouses, drawer, update, leaving. */
public class HomeScreenTest extends HomeTest {

    static AMap map(MainActivity a) {
        return ((MapView) a.findViewById(R.id.main_map)).getMap();
    }

    /** The warehouse markers: every marker but the user's own, which comes first. */
    static List<Marker> warehouseMarkers(MainActivity a) {
        // Assumes the user's marker is present: six markers give five warehouses. With no marker
        // at all, subList(1, 0) throws.
        List<Marker> all = map(a).getMapScreenMarkers();
        return all.subList(1, all.size());
    }

    @Test
    public void mapShowsTheUserAtTheDevicePosition() {
        // Set before start so that the home's first fix lands on LAT/LNG.
        deviceAt(LAT, LNG);
        MainActivity a = startHome(CUSTOMER);
        waitFor(() -> text(a, R.id.tv_title_name).equals("杭州市拱墅区"));
        // Two more seconds of looper time let the marker's timed drop finish before its position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Marker me = map(a).getMapScreenMarkers().get(0);
        assertEquals("您当前所在位置", me.getTitle());
        // The marker has dropped onto the position (to within a metre).
        assertEquals(LAT, me.getPosition().latitude, 1e-5);
        assertEquals(LNG, me.getPosition().longitude, 1e-5);
        // The camera must centre exactly on the fix, not merely near it.
        assertEquals(new LatLng(LAT, LNG), map(a).getCameraPosition().target);
        assertEquals("浙江省杭州市拱墅区体育场路", text(a, R.id.tv_main_start_location));
        // The screen writes the fix into both the start location and the separate latitude and
        // longitude fields.
        assertEquals("杭州市", Constant.startLocation.getCity());
        assertEquals("拱墅区", Constant.startLocation.getAddress1());
        assertEquals(LAT, Constant.startLocation.getLatitude(), 1e-9);
        assertEquals(LNG, Constant.startLocation.getLongitude(), 1e-9);
        assertEquals(LAT, Constant.latitude, 1e-9);
        assertEquals(LNG, Constant.longitude, 1e-9);
    }

    @Test
    public void aFixWithoutCityIsReverseGeocoded() {
        MainActivity a = startHome(CUSTOMER);
        // A bare GPS fix, with no address parts (雷峰塔 of the place list).
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.231);
        fix.setLongitude(120.1487);
        // Calling the screen's callback directly feeds the fix without any location service.
        a.onLocationChanged1(fix);

        waitFor(() -> text(a, R.id.tv_title_name).equals("杭州市西湖区"));
        assertEquals("浙江省杭州市西湖区南山路15号", text(a, R.id.tv_main_start_location));
        assertEquals("杭州市", Constant.startLocation.getCity());
        assertEquals("浙江省杭州市西湖区南山路15号", Constant.startLocation.getAddress());
    }

    @Test
    public void orderTypeTabsSetTheTypeAndPanel() {
        MainActivity a = startHome(CUSTOMER);
        // Tab order is checked as a list. The default tab shows the bottom location panel.
        assertEquals(Arrays.asList("同城", "短途", "长途", "仓储"), texts(a.findViewById(R.id.magic_indicator)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_bottom_location).getVisibility());

        // Choosing 仓储 swaps the bottom panel for the storage panel.
        click(tab(a, "仓储"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_storage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_bottom_location).getVisibility());

        click(tab(a, "短途"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_storage).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_bottom_location).getVisibility());
        // The release screen receives the chosen tab's type as a string extra; for 短途 it is "102".
        click(a.findViewById(R.id.btn_main_use));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderReleaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("type"));
    }

    @Test
    public void nearbyWarehousesAreMarkedOnTheWarehouseTab() {
        MainActivity a = startHome(CUSTOMER);
        // Located once the order types are there ("locate me").
        deviceAt(LAT, LNG);
        click(a.findViewById(R.id.iv_location_main));
        waitFor(() -> warehouseMarkers(a).size() > 0);

        // The five warehouses of 杭州, not the one in 上海.
        List<LatLng> at = new ArrayList<>();
        // Warehouse markers are placed but hidden while a tab other than 仓储 is selected.
        for (Marker m : warehouseMarkers(a)) {
            at.add(m.getPosition());
            assertFalse(m.isVisible());
        }
        // List equality also checks the order in which the markers were added.
        assertEquals(Arrays.asList(new LatLng(30.279, 120.132), new LatLng(30.315, 120.133),
                new LatLng(30.2085, 120.211), new LatLng(30.306, 120.343), new LatLng(30.236, 120.432)), at);

        // Switching to 仓储 reveals every warehouse marker.
        click(tab(a, "仓储"));
        for (Marker m : warehouseMarkers(a)) {
            assertTrue(m.isVisible());
        }
    }

    /** The order types failed to load, so no tab is 仓储: the warehouses found are marked hidden. */
    @Test
    public void warehousesFoundBeforeTheOrderTypesStayHidden() {
        answer("userController/distributionList.do", r -> {
            throw new StubServer.Reply(0, "服务器繁忙");
        });
        // startHome is not used here because it waits for four tabs, which never arrive when the
        // order types fail. The permissions are granted by hand instead.
        deviceAt(LAT, LNG);
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        loginAs(CUSTOMER);
        MainActivity a = start(MainActivity.class, null);
        // All five 杭州 warehouses are still marked, even though no tab exists to show them.
        waitFor(() -> warehouseMarkers(a).size() == 5);
        for (Marker m : warehouseMarkers(a)) {
            assertFalse(m.isVisible());
        }
    }

    @Test
    public void drawerShowsTheUserAndOpensEachRow() {
        // A partner sees the partner-only rows once the drawer's user data has arrived.
        MainActivity a = startHome(PARTNER);
        waitFor(() -> text(a, R.id.tv_drawer_name).equals("李经理"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_drawer_my_order).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_drawer_share).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_sol_type).getVisibility());

        // The drawer animates as it is drawn. Forty frames of 16 ms each, 640 ms in all, are drawn
        // into an offscreen bitmap until it reports open.
        click(a.findViewById(R.id.iv_home_user));
        // The drawer slides in as the screen is drawn, frame by frame.
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(new Canvas(frame));
        }
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));

        // Granted before the rows are pressed, so the bar-code row is expected to start the
        // scanner itself.
        grant(Manifest.permission.CAMERA);
        Object[][] rows = {
                {R.id.layout_main_user, MyConsignorListActivity.class, null},
                {R.id.layout_main_set_info, MineActivity.class, null},
                {R.id.layout_main_price, BalanceActivity.class, null},
                {R.id.layout_main_integral, IntegralActivity.class, null},
                {R.id.layout_drawer_order, OrderListActivity.class, null},
                {R.id.layout_drawer_order_set, SettingActivity.class, null},
                {R.id.layout_drawer_my_order, DriverListActivity.class, null},
                {R.id.layout_drawer_bar_code, MipcaActivityCapture.class, null},
                {R.id.layout_drawer_share, ShareActivity.class, "0"},
                {R.id.layout_main_share_two, ShareActivity.class, "1"}};
        // Each press must start exactly the listed screen. Reading the next started activity
        // consumes it, so each check sees only that row's start. The type extra is null except on
        // the two share rows, "0" and "1".
        for (Object[] row : rows) {
            click(a.findViewById((Integer) row[0]));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getStringExtra("type"));
        }
    }

    @Test
    public void drawerHidesThePartnerRowsFromOtherCustomers() {
        MainActivity a = startHome(CUSTOMER);
        waitFor(() -> text(a, R.id.tv_drawer_name).equals("张先生"));
        assertEquals(View.GONE, a.findViewById(R.id.layout_drawer_my_order).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_drawer_share).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_sol_type).getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        byte[] apk = "新版本安装包".getBytes(StandardCharsets.UTF_8);
        // The server now advertises version 11 with these bytes, which makes the running build out
        // of date.
        PathsHome.releaseVersion(SERVER, "11", "zenrivia-user-11.apk", apk);
        try {
            startHome(CUSTOMER);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("立即更新", text(offer, R.id.tv_hint_name));
            click(offer.findViewById(R.id.btn_sure));
            // Confirming the offer dismisses it before the network prompt appears.
            assertFalse(offer.isShowing());

            // Not on Wi-Fi: a second dialog asks first.
            Dialog mobile = ShadowDialog.getLatestDialog();
            assertEquals("继续", text(mobile, R.id.tv_hint_name));
            click(mobile.findViewById(R.id.btn_sure));
            // The download service is started through the application, so the intent is looked for
            // there.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
            // The download URL is the server URL plus files/ plus the file name.
            assertEquals(SERVER.url() + "files/zenrivia-user-11.apk", download.getStringExtra("url"));

            // A started service is only recorded in this runtime, so it is built and run by hand
            // from the recorded intent.
            UpdataService service = Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1).get();
            File saved = new File(service.getExternalCacheDir(), "update.apk");
            // Earlier screens' starts (the home's permission request) come out of the queue first.
            Intent[] install = new Intent[1];
            // The one-element array lets the lambda keep the intent it drains. Starts are consumed
            // until a VIEW intent appears.
            waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            // The saved file must match the released bytes byte for byte, and it is opened with
            // the package-archive type.
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            // The server's files still hold version 10, so its release is put back as it was.
            PathsHome.releaseVersion(SERVER, "10", "zenrivia-user-10.apk", SERVER.db.files.get("zenrivia-user-10.apk"));
        }
    }

    @Test
    public void theCurrentVersionOffersNoUpdate() {
        startHome(CUSTOMER);
        // Both calls with a progress dialog (order types, version) have been answered.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof HintDialog);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity a = startHome(CUSTOMER);
        // The first back press only toasts the hint; the second, while that hint stands, finishes
        // the screen.
        back(a);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }
}
