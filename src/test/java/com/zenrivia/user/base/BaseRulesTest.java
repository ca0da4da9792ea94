/*
 * Checks the shared parts that every screen uses. These are the Rx observer with the default
 * scheduler transform, the recycler adapter's replace-and-append, SharedUtils' default value,
 * CommonAPI's checks and formatters including a QR round trip, and BaseActivity's bundle
 * forwarding and EventBus registration. Probe is a minimal BaseActivity that inflates nothing and
 * keeps the last MainEvent it receives. The tests build it whenever they need a real Activity
 * context. AppTest's setup unregisters the subscribers of earlier tests, so Probe sees only this
 * test's posts.
 */
package com.zenrivia.user.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrivia.user.AppTest;
import com.zenrivia.user.R;
import com.zenrivia.user.eventbus.MainEvent;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.TransformTtils;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of base/, retorfit/ and utils/ that every screen rests on. */
public class BaseRulesTest extends AppTest {

    /**
     * It must be public and static so that Robolectric can create it from its class alone.
     */
    public static class Probe extends BaseActivity {
        MainEvent got;

        /**
         * An empty body lets BaseActivity's own creation steps run without any screen layout.
         */
        @Override
        protected void initViews() {
        }

        /**
         * EventBus's default thread mode delivers on the posting thread, so a post sets got before
         * post returns.
         */
        @Subscribe
        public void onEvent(MainEvent event) {
            // Only the latest event is kept; each new one overwrites the one before.
            got = event;
        }
    }

    @Test
    public void observerHandsRepliesToTheMainThreadAndSwallowsFailures() {
        final List<Object> got = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        BaseResponse reply = new BaseResponse();
        // The listener only runs once waitFor pumps the main looper, which shows that delivery is
        // posted to the main thread, not run inline.
        Observable.just(reply).compose(TransformTtils.<BaseResponse>defaultSchedulers())
                .subscribe(new BaseObserver<BaseResponse>(o -> {
                    got.add(o);
                    onMain.add(Looper.myLooper() == Looper.getMainLooper());
                }, RuntimeEnvironment.getApplication()));
        waitFor(() -> got.size() == 1);
        // assertSame shows that the observer hands over the reply object itself.
        assertSame(reply, got.get(0));
        assertTrue(onMain.get(0));

        // A failed call reaches a listener that reads the reply without crashing anything.
        Observable.<BaseResponse>error(new java.io.IOException("offline")).compose(TransformTtils.<BaseResponse>defaultSchedulers())
                .subscribe(new BaseObserver<BaseResponse>(o -> {
                    got.add(o);
                    o.getCode();
                }, RuntimeEnvironment.getApplication()));
        waitFor(() -> got.size() == 2);
        // The failure path still calls the listener, but with null, so listeners must expect a
        // null reply.
        assertNull(got.get(1));
    }

    @Test
    public void recyclerAdapterTakesAnyList() {
        Activity c = Robolectric.setupActivity(Probe.class);
        // Arrays.asList gives a fixed-size list that the adapter only reads here; setData below
        // swaps in a LinkedList, so no particular List type is needed.
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(new RecyclerView(c), Arrays.asList("a", "b"), R.layout.item_trip_layout) {
            @Override
            public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
            }
        };
        assertEquals(2, adapter.getItemCount());
        // setData returns the adapter, so setAddData chains on it; appending "d" to ["c"] gives
        // ["c", "d"].
        adapter.setData(new LinkedList<>(Arrays.asList("c"))).setAddData(Arrays.asList("d"));
        assertEquals(Arrays.asList("c", "d"), new ArrayList<>(adapter.getData()));
    }

    @Test
    public void sharedUtilsGivesEmptyForUnsetKeys() {
        Activity c = Robolectric.setupActivity(Probe.class);
        // An unset key reads as the empty string rather than null.
        assertEquals("", SharedUtils.getShard(c, "never-set"));
        SharedUtils.setShard(c, "k", "v");
        assertEquals("v", SharedUtils.getShard(c, "k"));
    }

    @Test
    public void commonApiChecksAndFormats() throws Exception {
        // Eleven digits starting with 1 pass; ten digits or a leading 2 fail, and null gives false
        // instead of throwing.
        assertTrue(CommonAPI.isMobileNO("13812345678"));
        assertFalse(CommonAPI.isMobileNO("1381234567"));
        assertFalse(CommonAPI.isMobileNO("23812345678"));
        assertFalse(CommonAPI.isMobileNO(null));
        assertTrue(CommonAPI.isEmpty(""));
        assertTrue(CommonAPI.isEmpty(null));
        // The middle four digits are masked: "138" + "****" + "5678".
        assertEquals("138****5678", CommonAPI.SecretPhone("13812345678"));
        assertEquals("3.14", CommonAPI.strFloatFormat(3.14159f));
        // ASCII becomes its full-width form, and a plain space becomes the ideographic space
        // U+3000.
        assertEquals("ＡＢ\u3000１", CommonAPI.half2full("AB 1"));
        // The first space sits at index 10, so a ten-character date part comes before the time.
        assertEquals(10, CommonAPI.getTodayDateTime(new java.util.Date()).indexOf(' '));
        assertTrue(CommonAPI.getJson(RuntimeEnvironment.getApplication(), "province.json").startsWith("["));

        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // The PNG is written to the given cache path, and the same image is also returned as a
        // bitmap.
        android.graphics.Bitmap qr = CommonAPI.createQRImage("https://example.test/r?p=1", 300, 300, null, png.getPath());
        assertTrue(png.length() > 0);
        int[] pixels = new int[300 * 300];
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // ZXing decodes the ARGB pixels back to the exact input string, which proves the QR image
        // encodes it.
        assertEquals("https://example.test/r?p=1", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText());
    }

    @Test
    public void baseActivityHandsBundlesOnAndRegistersSubscribers() {
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe probe = controller.get();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "42");
        probe.startActivity(Probe.class, bundle);
        Intent started = shadowOf(probe).getNextStartedActivity();
        // Extras from the bundle reach the started intent under their own keys.
        assertEquals("42", started.getStringExtra("orderId"));
        probe.startActivityForResult(Probe.class, bundle, 7);
        assertEquals(7, shadowOf(probe).getNextStartedActivityForResult().requestCode);

        EventBus.getDefault().post(new MainEvent(1, null));
        // Delivery is synchronous, so this check needs no looper pumping.
        assertEquals(1, probe.got.getType());
        assertTrue(BaseApplication.getInstance().activityList.contains(probe));
        // Destroying the screen must unregister it; AppTest's closeScreens relies on this to keep
        // screens from hearing later tests' events.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(probe));
    }
}
