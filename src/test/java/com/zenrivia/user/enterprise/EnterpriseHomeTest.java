/*
 * Tests the enterprise home screen: its three tabs, locating the city, pressing back twice to
 * exit, the profile tab's links, call, logout and update row, the About text, and the update offer
 * with its storage permission step. The update tests publish a newer version on the server through
 * release and restore version 10 in finally with releaseBack, which reuses the stored file bytes.
 * Starting the home with NO_STORAGE leaves storage ungranted, so the download service starts only
 * after answerPermissions grants it. downloadUrl then reads that service intent.
 */
package com.zenrivia.user.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenrivia.server.PathsHome;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.ui.activity.AboutUsActivity;
import com.zenrivia.user.ui.activity.BizOrderListActivity;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.activity.LoginActivity;
import com.zenrivia.user.ui.fragment.MeFragment;
import com.zenrivia.user.ui.fragment.OrderFragment;
import com.zenrivia.user.ui.fragment.SelectorCarFragment;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.widget.HintDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseHomeTest extends EnterpriseTest {
    /** What the user allows when the home first asks: everything but the storage. */
    private static final String[] NO_STORAGE = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    private static String downloadUrl() {
        // Robolectric's getNextStartedService takes the intent off its queue, so each call uses up
        // one start.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
        return download.getStringExtra("url");
    }

    private static void release(String version) {
        // The file content is a short placeholder text; only the version and the file name built
        // from it matter to the checks.
        PathsHome.releaseVersion(SERVER, version, "zenrivia-user-" + version + ".apk", "新版本".getBytes(StandardCharsets.UTF_8));
    }

    private static void releaseBack() {
        // Republishes version 10 with the bytes already stored under its file name.
        PathsHome.releaseVersion(SERVER, "10", "zenrivia-user-10.apk", SERVER.db.files.get("zenrivia-user-10.apk"));
    }

    @Test
    public void tabsCityAndBackTwice() {
        deviceAt(30.2743, 120.164); // 武林广场, 杭州市
        // Locating waits for the user's answer to the permission request.
        HomeActivity a = startHome(ALL);
        // The indicator shows the three tab titles in pager order.
        assertEquals(Arrays.asList("用车", "下单", "我的"), texts(a.findViewById(R.id.magic_indicator)));
        ViewPager pager = a.findViewById(R.id.view_pager);
        SelectorCarFragment cars = fragment(a, SelectorCarFragment.class);
        // The city name appears only once location has resolved.
        settle(() -> "杭州市".equals(text(cars.getView(), R.id.tv_title_location)));

        click(tab(a, "下单"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("下单", text(fragment(a, OrderFragment.class).getView(), R.id.tv_title_name));
        click(tab(a, "我的"));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("我的", text(fragment(a, MeFragment.class).getView(), R.id.tv_title_name));

        // The first back press gives a toast and leaves the activity open; the second finishes it.
        back(a);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /** The home's own offer: on a mobile network it asks again, and the download waits for the storage grant. */
    @Test
    public void aNewerVersionIsOfferedAndFetchedOnceStorageIsGranted() {
        release("12");
        try {
            HomeActivity a = startHome(NO_STORAGE);
            // Waits until the update offer is the latest dialog shown.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
            Dialog offer = shownDialog();
            assertEquals("立即更新", text(offer, R.id.tv_hint_name));
            assertEquals("当前蚂蚁已更新到12版本，马上更新吧！", text(offer, R.id.text_hint));
            click(offer.findViewById(R.id.btn_sure));
            Dialog mobile = shownDialog();
            assertEquals("继续", text(mobile, R.id.tv_hint_name));
            assertEquals("您非连接WIFI，是否继续升级？", text(mobile, R.id.text_hint));
            // Continuing on a mobile network asks for storage with request code 101 before any
            // download starts.
            click(mobile.findViewById(R.id.btn_sure));
            assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
            assertNull(shadowOf(app()).getNextStartedService());
            // answerPermissions returns the permissions it granted, and only then does the
            // download service start.
            assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    answerPermissions(a, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            // The download URL is the server's URL plus files/ and the apk name.
            assertEquals(SERVER.url() + "files/zenrivia-user-12.apk", downloadUrl());
        } finally {
            releaseBack();
        }
    }

    @Test
    public void profileTab() {
        HomeActivity a = startHome(ALL);
        click(tab(a, "我的"));
        View me = fragment(a, MeFragment.class).getView();
        // The account name and version text load asynchronously, so both are awaited.
        settle(() -> "杭州速达物流有限公司".equals(text(me, R.id.tv_home_account)));
        settle(() -> "当前版本已是最新版本".equals(text(me, R.id.tv_set_version)));
        // The red dot stays hidden when no newer version exists.
        assertEquals(View.GONE, me.findViewById(R.id.dot_red).getVisibility());

        click(me.findViewById(R.id.layout_home_order));
        assertEquals(BizOrderListActivity.class.getName(), started(a));
        click(me.findViewById(R.id.layout_home_about));
        assertEquals(AboutUsActivity.class.getName(), started(a));

        click(me.findViewById(R.id.layout_home_customer));
        Dialog call = shownDialog();
        assertEquals("000-0000000", text(call, R.id.text_hint));
        // CALL_PHONE is granted before sure, so the call is started directly.
        grant(Manifest.permission.CALL_PHONE);
        click(call.findViewById(R.id.btn_sure));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:000-0000000", dial.getDataString());

        // Logout clears the token both in memory and in the saved preferences, opens the login
        // screen and finishes the home.
        click(me.findViewById(R.id.btn_back));
        confirm("确定退出？");
        assertEquals("", Constant.UTOKEN);
        assertEquals("", SharedUtils.getShard(a, "utoken"));
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    /** The profile's update row offers what its version check found; the storage grant reaches that tab. */
    @Test
    public void theUpdateRowOffersTheNewerVersion() {
        release("13");
        try {
            HomeActivity a = startHome(NO_STORAGE);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
            // The home's own offer is dismissed, so the profile row's offer is tested on its own.
            click(shownDialog().findViewById(R.id.btn_dismiss));
            click(tab(a, "我的"));
            View me = fragment(a, MeFragment.class).getView();
            // The red dot appears once the profile's version check finds version 13.
            settle(() -> me.findViewById(R.id.dot_red).getVisibility() == View.VISIBLE);

            click(me.findViewById(R.id.layout_home_updata));
            Dialog offer = shownDialog();
            assertEquals("当前版本已到13版本，马上更新吧！", text(offer, R.id.text_hint));
            click(offer.findViewById(R.id.btn_sure));
            Dialog mobile = shownDialog();
            assertEquals("您非连接WIFI，是否继续升级？", text(mobile, R.id.text_hint));
            click(mobile.findViewById(R.id.btn_sure));
            assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
            assertNull(shadowOf(app()).getNextStartedService());
            // The grant is answered on the activity, yet it reaches the profile tab's pending
            // download.
            answerPermissions(a, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals(SERVER.url() + "files/zenrivia-user-13.apk", downloadUrl());
        } finally {
            releaseBack();
        }
    }

    @Test
    public void aboutUsShowsTheServersText() {
        AboutUsActivity a = start(AboutUsActivity.class, null);
        // Reads the seeded About content straight from the server database.
        String content = (String) SERVER.db.table("entAbout").get(0).get("content");
        settle(() -> text(a, R.id.tv_summary).length() > 0);
        String shown = text(a, R.id.tv_summary);
        // The stored text holds literal backslash-n pairs. The screen shows them as line breaks
        // after half2full, which gives three lines.
        assertEquals(CommonAPI.half2full(content.replace("\\n", "\n")), shown);
        assertEquals(3, shown.split("\n").length);
    }
}
