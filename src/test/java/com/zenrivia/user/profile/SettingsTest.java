/*
 * Checks the settings screen and the screens it opens: the cache size row and clearing it, logout,
 * the version check with the update download, the feedback form, and the contact call. Tests run
 * in Robolectric against the shared SERVER from AppTest. Each one seeds files or server rows
 * first, then reads back both the views and the stored state. The version test changes the
 * server's release and puts version 10 back in finally, so the tests that follow see the usual
 * release.
 */
package com.zenrivia.user.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.server.PathsHome;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.ui.activity.ContactActivity;
import com.zenrivia.user.ui.activity.SettingActivity;
import com.zenrivia.user.ui.activity.SuggetActivity;
import com.zenrivia.user.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    @Test
    public void cacheRowsAndLogout() throws Exception {
        loginAs("13800000001");
        // The cache row measures the "uulife" folder under the external cache dir. The two files
        // hold 1536 + 2048 = 3584 bytes, and 3584 / 1024 = 3.50KB.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "uulife");
        dir.mkdirs();
        Files.write(new File(dir, "a.jpg").toPath(), new byte[1536]);
        Files.write(new File(dir, "b.jpg").toPath(), new byte[2048]);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = a.findViewById(R.id.tv_set_cache);
        assertEquals("3.50KB", cache.getText().toString());

        // Clearing deletes the folder's files, not only the label's number.
        click(a.findViewById(R.id.layout_set_cache));
        assertEquals("0.00KB", cache.getText().toString());
        assertEquals(0, dir.list().length);

        click(a.findViewById(R.id.layout_set_suggest));
        assertEquals(SuggetActivity.class.getName(), started(a));
        click(a.findViewById(R.id.layout_set_contact));
        assertEquals(ContactActivity.class.getName(), started(a));

        // Logout finishes the screen and blanks the token both in memory (Constant.UTOKEN) and in
        // shared preferences.
        click(a.findViewById(R.id.layout_set_quit));
        assertTrue(a.isFinishing());
        assertEquals("", Constant.UTOKEN);
        assertEquals("", SharedUtils.getShard(a, "utoken"));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // Publishes version 11 with a three-byte apk; the app reports 2.2.0 locally, and the red
        // dot appears once its check sees the newer release.
        PathsHome.releaseVersion(SERVER, "11", "zenrivia-user-11.apk", new byte[]{1, 2, 3});
        try {
            SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("当前版本：2.2.0", text(a, R.id.tv_set_version));
            waitFor(() -> a.findViewById(R.id.dot_red).getVisibility() == View.VISIBLE);

            click(a.findViewById(R.id.layout_set_update));
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("当前版本已到11版本，马上更新吧！", text(offer, R.id.text_hint));
            click(offer.findViewById(R.id.btn_sure));
            // Not on Wi-Fi: a second dialog asks first, then the storage permission.
            Dialog mobile = ShadowDialog.getLatestDialog();
            assertEquals("您非连接WIFI，是否继续升级？", text(mobile, R.id.text_hint));
            click(mobile.findViewById(R.id.btn_sure));
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
            // Robolectric does not answer the permission request by itself, so the granted result
            // is fed in with request code 101, after which the screen must start the download
            // service.
            a.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            Intent download = shadowOf(a).getNextStartedService();
            assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
            // The service receives the full server URL of the released apk.
            assertEquals(SERVER.url() + "files/zenrivia-user-11.apk", download.getStringExtra("url"));
        } finally {
            // Restores version 10 with the apk bytes already stored, even when an assertion above
            // failed.
            PathsHome.releaseVersion(SERVER, "10", "zenrivia-user-10.apk", SERVER.db.files.get("zenrivia-user-10.apk"));
        }
    }

    @Test
    public void feedbackIsStored() {
        loginAs("13800000001");
        // The live feedback table; its size before the submit gives the index where the new row
        // must land.
        List<Map<String, Object>> feedback = SERVER.db.table("feedback");
        int before = feedback.size();
        SuggetActivity a = Robolectric.buildActivity(SuggetActivity.class).setup().get();
        // Submitting with empty fields shows no dialog and keeps the screen open.
        click(a.findViewById(R.id.bt_comfirm));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());

        type(a, R.id.et_suggest, "司机很准时，希望能开发票抬头模板。");
        type(a, R.id.et_edit_auth_name, "13712345678");
        click(a.findViewById(R.id.bt_comfirm));
        waitForToast("提交成功,谢谢您的反馈");
        assertTrue(a.isFinishing());
        // Exactly one row is added, holding the opinion and the contact number as typed.
        assertEquals(before + 1, feedback.size());
        Map<String, Object> row = feedback.get(before);
        assertEquals("司机很准时，希望能开发票抬头模板。", row.get("opinion"));
        assertEquals("13712345678", row.get("user_mobile"));
    }

    @Test
    public void contactCallsTheShownNumber() {
        ContactActivity a = Robolectric.buildActivity(ContactActivity.class).setup().get();
        click(a.findViewById(R.id.layout_contact_phone));
        // Without the permission, the tap only requests CALL_PHONE: the request screen is the one
        // started activity, and no call intent follows it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());

        // After the grant, the result is delivered with request code 100, and the call intent must
        // dial the number the screen shows.
        grant(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(a, R.id.tv_contact_phone), call.getDataString());
    }
}
