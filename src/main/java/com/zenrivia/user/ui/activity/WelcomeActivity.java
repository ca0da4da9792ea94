/*
 * Splash screen that runs full screen and decides where the app goes next. When the stored guide
 * flag is not "0", it opens the guide at once. Otherwise it waits Constant.welcontime
 * milliseconds, then opens login, HomeActivity or MainActivity depending on the stored token and
 * user type. Both paths finish the splash, so back navigation cannot return to it.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_we)
    ImageView ivWe;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        initSystemBar(this, true, R.color.white);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored on the splash screen
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returning true consumes the key, so the splash cannot be left before it routes
            // onward.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        // "0" means the guide has already been shown
        if(SharedUtils.getShard(WelcomeActivity.this, "guide").equals("0")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Token and user type are read when the delay ends, not when it is scheduled.
                    // An empty token sends the user to login, user type "2" to HomeActivity, and
                    // any other type to MainActivity.
                    if (CommonAPI.isEmpty(Constant.UTOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        if (Constant.userType.equals("2")) {
                            startActivity(HomeActivity.class);
                        } else {
                            startActivity(MainActivity.class);
                        }
                    }
                    finish();
                }
            }, Constant.welcontime);
        }else {
            startActivity(GuideActivity.class);
            finish();

        }


    }


}
