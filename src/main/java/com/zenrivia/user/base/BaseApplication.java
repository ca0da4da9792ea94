/*
 * Sets up the process-wide application object. MultiDex is installed before anything else runs,
 * and then onCreate records this object as the static instance, initialises the JPush and JShare
 * SDKs, registers a notification style and starts Fresco. Last, Constant reloads the cached user
 * fields. It also keeps a list of activities that screens register through addActivity, so
 * finishActivity can close them all in one call.
 */
package com.zenrivia.user.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zenrivia.user.R;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.SharedUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

public class BaseApplication extends Application {
    private int code;
    private String path;
    private String shardCode;
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application object
     * has been created.
     */
    private static BaseApplication baseApplication;
    public ArrayList<Activity> activityList=new ArrayList<>();
    public static BaseApplication getInstance(){
        return baseApplication;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded by the initialisation that follows.
        MultiDex.install(BaseApplication.this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK and Constant setup so that code run during those calls can
        // already reach getInstance().
        baseApplication=this;
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        JShareInterface.init(this);
        JShareInterface.setDebugMode(false);
        initPush();
        Fresco.initialize(this);
        // Runs after the static instance is set, and reloads the persisted login fields each time
        // the process starts.
        Constant.init(this);
    }

    private void hotUpdata() {
        HttpUtils.getInstance().checksAppVersion(code + "", new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UpdateVersionEntity updateVersionEntity = (UpdateVersionEntity) o;
                if (updateVersionEntity.getCode() == 1 && updateVersionEntity.getData() != null) {
                    SharedUtils.setShard(BaseApplication.this, "andfix", code + "");
                }
            }
        }, this,false));

    }
    /**
     * Duplicates are ignored, so registering the same activity twice keeps one entry. The null
     * check recreates the list because the public field can be set to null from outside.
     */
    public void addActivity(Activity activity) {
        if (activityList==null) {
            activityList=new ArrayList<>();
        }
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Calls finish on each registered activity but does not remove them, so the list still holds
     * them afterwards.
     */
    public void finishActivity(){
        for(Activity activity:activityList){
            activity.finish();
        }
    }

    private void initPush() {
        final BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Registered under builder id 1: notifications that use that builder id get this icon,
        // auto-cancel, and default sound, vibration and lights.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

}
