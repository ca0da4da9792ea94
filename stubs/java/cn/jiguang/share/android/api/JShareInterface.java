// Stand-in for the JShare SDK's JShareInterface: a local share service. share() records the
// platform and params in static fields and reports onComplete to the listener on the main thread;
// nothing leaves the device.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.HashMap;

/**
 * Only share does work: it stores its arguments, then on the main looper gives the listener
 * onComplete with an empty map; onError and onCancel are never called, and init ignores its
 * context.
 */
public class JShareInterface {
    public static boolean initialized;
    public static boolean debugMode;
    public static String lastPlatformName;
    public static ShareParams lastShareParams;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void share(String platName, ShareParams shareParams, final PlatActionListener listener) {
        lastPlatformName = platName;
        lastShareParams = shareParams;
        final Platform platform = platformFor(platName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    private static Platform platformFor(String name) {
        if (Wechat.Name.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.Name.equals(name)) {
            return new WechatMoments();
        } else if (QQ.Name.equals(name)) {
            return new QQ();
        } else if (QZone.Name.equals(name)) {
            return new QZone();
        }
        return new Platform(name);
    }
}
