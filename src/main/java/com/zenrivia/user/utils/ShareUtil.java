/*
 * Sends a web link or a single image to one of four share platforms through the JShareInterface
 * library, choosing the platform from a string code. Both methods fill a new ShareParams, map the
 * codes "0" to "3" onto a platform name stored in the static SHARE_TYPE, then call
 * JShareInterface.share with a listener. The listener reports success, failure or cancel by
 * passing a short message to ToastUtils.showMessage. Failures are also logged through MyLog with
 * the error code. SHARE_TYPE is shared by both methods, so each call overwrites the value left by
 * the last one.
 */
package com.zenrivia.user.utils;

import android.content.Context;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.HashMap;

public class ShareUtil {

    /**
     * Platform name for the current share; each call writes it before sharing, and it stays null
     * until the first matching code.
     */
    private static String SHARE_TYPE;

    //分享网页
    public static void shareUrl(final Context context, String type, String title, String content, String url, String imagePath) {
        // context is declared final so the anonymous listener can reach it when the share
        // finishes.
        final ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setUrl(url);//链接地址
        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setImagePath(imagePath);

        // A type outside "0" to "3" matches no case and leaves SHARE_TYPE as the previous call set
        // it, or null before any match; a null type makes the switch throw NullPointerException.
        switch (type) {
            case "0":    //微信
                SHARE_TYPE = Wechat.Name;
                break;
            case "1":    //微信朋友圈
                SHARE_TYPE = WechatMoments.Name;
                break;
            case "2":     //QQ
                SHARE_TYPE = QQ.Name;
                break;
            case "3":   //QQ空间
                SHARE_TYPE = QZone.Name;
                break;
        }

        JShareInterface.share(SHARE_TYPE, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showMessage(context, "分享成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
                ToastUtils.showMessage(context, "分享失败", Toast.LENGTH_SHORT);
                // The throwable is joined into the log text through its toString, or as the
                // literal null if none is given.
                MyLog.e("SHAREACTIVITY", "error:" + errorCode + ",msg:" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showMessage(context, "分享取消", Toast.LENGTH_SHORT);
            }
        });

    }

    //分享图片
    public static void shareIcon(final Context context, String type, String path) {

        final ShareParams shareParams = new ShareParams();
        // Only the image path is set here, unlike shareUrl, which also sets link, title and text.
        shareParams.setShareType(2);
        shareParams.setImagePath(path);

        // Same code-to-platform mapping as shareUrl, with the same carry-over of SHARE_TYPE on an
        // unmatched code.
        switch (type) {
            case "0":    //微信
                SHARE_TYPE = Wechat.Name;
                break;
            case "1":    //微信朋友圈
                SHARE_TYPE = WechatMoments.Name;
                break;
            case "2":     //QQ
                SHARE_TYPE = QQ.Name;
                break;
            case "3":   //QQ空间
                SHARE_TYPE = QZone.Name;
                break;
        }

        JShareInterface.share(SHARE_TYPE, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showMessage(context, "分享成功", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
                ToastUtils.showMessage(context, "分享失败", Toast.LENGTH_SHORT);
                MyLog.e("SHAREACTIVITY", "error:" + errorCode + ",msg:" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showMessage(context, "分享取消", Toast.LENGTH_SHORT);
            }
        });

    }
}
