/*
 * Shows the user's avatar and nickname and opens EditorActivity from either of two rows. The data
 * is fetched again from the server on every onResume, using the phone and token in Constant.
 * Because the fetch runs in onResume, coming back from EditorActivity shows the server's current
 * data.
 */
package com.zenrivia.user.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.UserInfoEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineActivity extends BaseActivity {

    @BindView(R.id.mine_user_image)
    SimpleDraweeView mineUserImage;
    @BindView(R.id.iv_mine_back)
    ImageView ivMineBack;
    @BindView(R.id.tv_mine_back)
    TextView tvMineBack;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_mine_nick)
    TextView tvMineNick;
    @BindView(R.id.layout_edit_img)
    LinearLayout layoutEditImg;
    @BindView(R.id.layout_mine_spec)
    LinearLayout layoutMineSpec;
    private String token;
    private String userphone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
    }

    private void initUserInfo() {
        HttpUtils.getInstance().getUserInfo(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object result) {
                UserInfoEntity info = (UserInfoEntity) result;
                // The views change only on code 1 with data present; any other reply leaves the
                // previous avatar and nickname in place.
                if (info.getCode() == 1 && info.getData() != null) {
                    mineUserImage.setImageURI(Uri.parse(info.getData().getUser_img()));
                    tvMineNick.setText(info.getData().getNickName());
                }
            }
        }, this, true));
    }


    @OnClick({R.id.layout_edit_img, R.id.layout_mine_spec, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both rows open the same EditorActivity; the back layout closes this screen.
            case R.id.layout_edit_img:
                startActivity(EditorActivity.class);
                break;
            case R.id.layout_mine_spec:
                startActivity(EditorActivity.class);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }
}
