/*
 * Shows an about screen: it sets the title, asks the server for the profile, and puts the returned
 * content into the summary text view. The back icon closes the screen.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.model.entity.ProfileEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.CommonAPI;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_summary)
    TextView tvSummary;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("关于我们");
        init();
    }

    private void init() {
        HttpUtils.getInstance().getProfile(new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                // The listener receives an untyped result, and this cast assumes the profile call
                // delivers a ProfileEntity.
                ProfileEntity profile = (ProfileEntity) o;
                // Any code other than 1 leaves the summary as the layout set it.
                if (profile.getCode() == 1){
                    // Each backslash followed by n in the content becomes a real line break here,
                    // so text arriving as first\nsecond shows on two lines; half2full is then
                    // applied to the result.
                    tvSummary.setText(CommonAPI.half2full(profile.getData().getContent().replace("\\n","\n")));
                }
            }
        },this,false));
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
