/*
 * Gives each screen subclass the same life-cycle work: onCreate first adds the activity to the
 * application's list. It then registers the activity with the default EventBus, but only if its
 * class has a public @Subscribe method and it is not registered yet. onDestroy unregisters it.
 * Subclasses supply initViews, which initView forwards to. The start helpers build an explicit
 * Intent to a target class with optional extras, and initSystemBar works on whatever activity it
 * is passed.
 */
package com.zenrivia.user.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every screen: joins the application's activity list, registers with EventBus when the
 * screen has @Subscribe methods, and offers the start helpers the screens use.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        // EventBus throws when a class without @Subscribe methods registers.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribers() {
        // getMethods lists only public methods, inherited ones included, so a non-public
        // @Subscribe method leaves the screen unregistered.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void initView() {
        initViews();
    }

    protected abstract void initViews();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Extras are copied into the Intent only when bundle is non-null; startActivity(cls) passes
     * null, which gives a plain Intent.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Makes the status bar translucent (on) or opaque, and tints it with the colour resource
     * colorRes.
     */
    public void initSystemBar(Activity activity, boolean on, int colorRes) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Added whether on is true or false, because the window needs it to draw the colour set
        // below; that colour is resolved from a resource id through ContextCompat.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
