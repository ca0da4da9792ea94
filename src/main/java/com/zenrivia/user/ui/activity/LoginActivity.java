/*
 * Hosts the login screen as a ViewPager whose pages come from LoginAdapter, with tvLoginPwd and
 * tvLoginCode acting as labels for pages 0 and 1. Tapping a label's layout moves the pager to its
 * page without animation. The page-change listener then sets each label's selected state to match,
 * so swipes and taps keep the labels in step with the same logic.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.ui.adapter.LoginAdapter;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.tv_login_code)
    TextView tvLoginCode;
    @BindView(R.id.layout_login_pwd)
    RelativeLayout layoutLoginPwd;
    @BindView(R.id.layout_login_code)
    RelativeLayout layoutLoginCode;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_login_viewpage)
    LinearLayout llLoginViewpage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initViews() {

        viewPager.setAdapter(new LoginAdapter(getSupportFragmentManager()));
        // Only onPageSelected does anything; scroll progress and scroll state are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave both labels as they were.
                switch (position) {
                    case 0:
                        tvLoginPwd.setSelected(true);
                        tvLoginCode.setSelected(false);
                        break;

                    case 1:
                        tvLoginPwd.setSelected(false);
                        tvLoginCode.setSelected(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager starts on page 0, and selecting the page that is already current does not
        // report onPageSelected, so the labels are set by hand here.
        viewPager.setCurrentItem(0, false);
        tvLoginPwd.setSelected(true);
        tvLoginCode.setSelected(false);
    }

    @OnClick({R.id.layout_login_pwd, R.id.layout_login_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_login_pwd:
                // The false argument jumps straight to the page; the listener above then updates
                // the labels.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.layout_login_code:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }
}
