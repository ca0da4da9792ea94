/*
 * Tests the invitation share screen. It must draw a QR code, save it to a file on external
 * storage, and hand either that picture or the encoded link to the JShare API for each platform.
 * open logs in a fixed user, marks storage as mounted and waits for the QR image. decode then
 * reads the saved file back with ZXing, so the link can be compared with what was shared. Native
 * graphics mode gives the saved bitmap real pixels to decode.
 */
package com.zenrivia.user.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.ui.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    /** Opens the share screen as the drawer does and waits for its QR code. */
    private static ShareActivity open(String type) {
        loginAs("13800000002");
        // The screen writes its QR file to external storage, so storage must report mounted before
        // the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The "type" extra picks the invitation: "0" and "1" give different links and titles, as
        // the two tests check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", type);
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView qr = a.findViewById(R.id.iv_share);
        waitFor(() -> qr.getDrawable() != null);
        return a;
    }

    private static String qrFile() {
        // Path of the file the screen saves its QR picture to, under the SD path the activity
        // reports.
        return ShareActivity.getSDPath() + File.separator + "mayi" + File.separator + "mayi.jpg";
    }

    /** The text of the QR code saved in the file. */
    private static String decode(String path) throws Exception {
        byte[] png = Files.readAllBytes(new File(path).toPath());
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        // RGBLuminanceSource takes one int per pixel, row by row, which getPixels fills with a
        // stride of the bitmap's width.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code with nothing around it,
        // which fits a generated picture.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void recommendQrCodeAndShares() throws Exception {
        ShareActivity a = open("0");
        String link = decode(qrFile());
        // The decoded link carries the logged-in user's phone, so the invitation is tied to that
        // account.
        assertTrue(link, link.contains("13800000002"));

        // The first option shares the saved QR picture itself to WeChat.
        click(a.findViewById(R.id.layout_share_one));
        waitForToast("分享成功");
        assertEquals(Wechat.Name, JShareInterface.lastPlatformName);
        assertEquals(qrFile(), JShareInterface.lastShareParams.getImagePath());

        // Switching to web sharing makes the options send the link with a title instead, here to
        // QZone.
        click(a.findViewById(R.id.layout_share_web));
        click(a.findViewById(R.id.layout_share_four));
        ShareParams p = JShareInterface.lastShareParams;
        assertEquals(QZone.Name, JShareInterface.lastPlatformName);
        assertEquals(link, p.getUrl());
        assertEquals("邀请您成为平台司机", p.getTitle());
    }

    @Test
    public void enterpriseUserLink() throws Exception {
        ShareActivity a = open("1");
        click(a.findViewById(R.id.layout_share_web));
        click(a.findViewById(R.id.layout_share_two));
        ShareParams p = JShareInterface.lastShareParams;
        assertEquals(WechatMoments.Name, JShareInterface.lastPlatformName);
        // The shared URL must be the very link inside the QR code, and for type "1" it is the
        // enterprise-user link.
        assertEquals(decode(qrFile()), p.getUrl());
        assertTrue(p.getUrl(), p.getUrl().contains("entuser") && p.getUrl().contains("13800000002"));
        assertEquals("邀请您入驻货运平台", p.getTitle());
    }
}
