package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.widget.ZoomImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 图片查看: shows the image of the "url" extra (a web address or a local file path) full screen,
 * with pinch zoom.
 */
public class ImageShowActivity extends BaseActivity {

    ZoomImageView ivShow;
    AutoRelativeLayout layoutMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(ivShow);
    }
}
