/*
 * Drives the profile screens under Robolectric against the test server from AppTest: the mine
 * screen's nickname and picture, editing both through EditorActivity, and the balance screen. Each
 * test seeds or logs in a user and builds an activity. It then waits with waitFor for the server's
 * reply to reach a view, and uses started to check which activity a click opened. The edit test
 * keeps the MineActivity controller alive so it can pause and resume that screen after the edit
 * and see it reload the changed user.
 */
package com.zenrivia.user.profile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.BalanceActivity;
import com.zenrivia.user.ui.activity.ChoosePicActivity;
import com.zenrivia.user.ui.activity.EditorActivity;
import com.zenrivia.user.ui.activity.InvoiceMainActivity;
import com.zenrivia.user.ui.activity.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Reads the whole body at url into memory in 4096-byte chunks, so the picture the server now
     * serves can be compared byte for byte with what was written.
     */
    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * The drawee's controller turned into text; the assertions only look for the expected image
     * URL inside it.
     */
    private static String shownUri(SimpleDraweeView v) {
        return String.valueOf(v.getController());
    }

    @Test
    public void mineShowsPictureAndNickname() {
        // The bytes are stored under the same file name the avatar URL points to, so the server
        // can serve that URL.
        SERVER.db.files.put("avatar-mine.png", new byte[]{1, 2, 3});
        newUser("13800009001", "赵女士", SERVER.url() + "files/avatar-mine.png");
        MineActivity a = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView nick = a.findViewById(R.id.tv_mine_nick);
        // Waiting on the nickname shows the user info reply has arrived before the picture is
        // checked.
        waitFor(() -> "赵女士".equals(nick.getText().toString()));
        assertTrue(shownUri(a.findViewById(R.id.mine_user_image)).contains(SERVER.url() + "files/avatar-mine.png"));

        click(a.findViewById(R.id.layout_edit_img));
        assertEquals(EditorActivity.class.getName(), started(a));
    }

    @Test
    public void editPictureAndNickname() throws Exception {
        // The returned map is the server's own user row, so later asserts read what the app's save
        // wrote into it.
        Map<String, Object> u = newUser("13800009002", "王女士", "");
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        TextView nick = mine.get().findViewById(R.id.tv_mine_nick);
        waitFor(() -> "王女士".equals(nick.getText().toString()));
        click(mine.get().findViewById(R.id.layout_mine_spec));
        // The editor is built from the intent MineActivity actually started, so it gets whatever
        // extras the mine screen passed.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        EditText name = editor.findViewById(R.id.et_edit_nickname);
        waitFor(() -> "王女士".equals(name.getText().toString()));

        // An empty nickname must be refused with a toast while the editor stays open.
        name.setText("");
        click(editor.findViewById(R.id.tv_sure));
        assertEquals("昵称不能为空", toast());
        assertFalse(editor.isFinishing());

        click(editor.findViewById(R.id.layout_edit_face));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ChoosePicActivity.class.getName(), pick.getComponent().getClassName());
        // The file is written to the app's external cache, and its path is returned under "paths"
        // with ChoosePicActivity's request code, as the picker's result would be.
        File pic = new File(editor.getExternalCacheDir(), "face.png");
        // Only the exact round trip of these bytes through upload and download is checked, so
        // their content does not matter.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, 10, 13};
        Files.write(pic.toPath(), bytes);
        shadowOf(editor).receiveResult(pick, ChoosePicActivity.FINISH_REQUEST_CODE, new Intent().putExtra("paths", pic.getPath()));
        name.setText("王小姐");
        click(editor.findViewById(R.id.tv_sure));
        waitForToast("修改成功");
        assertTrue(editor.isFinishing());
        // Saving writes both the new nickname and a new picture URL into the server row.
        assertEquals("王小姐", u.get("nickName"));
        String url = (String) u.get("user_img");
        assertArrayEquals(bytes, fetch(url));

        // Pausing and resuming the kept mine screen makes it load the user again, so it shows the
        // new name and picture.
        mine.pause().resume();
        waitFor(() -> "王小姐".equals(nick.getText().toString()));
        assertTrue(shownUri(mine.get().findViewById(R.id.mine_user_image)).contains(url));
    }

    @Test
    public void balanceAndInvoiceRow() {
        Map<String, Object> u = loginAs("13800000001");
        BalanceActivity a = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView price = a.findViewById(R.id.tv_price);
        // The balance is stored as a string; passing it through Double gives the form the screen
        // shows, e.g. "100" becomes "100.0".
        String balance = Double.valueOf((String) u.get("balance")).toString();
        waitFor(() -> balance.equals(price.getText().toString()));

        // The recharge row leads to the invoice screen.
        click(a.findViewById(R.id.layout_recharge));
        assertEquals(InvoiceMainActivity.class.getName(), started(a));
    }
}
