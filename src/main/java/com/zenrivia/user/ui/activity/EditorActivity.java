/*
 * Profile editing screen: loads the current avatar and nickname from getUserInfo and lets the user
 * pick a new avatar through ChoosePicActivity. It then submits the nickname, plus the picked image
 * file if there is one, through HttpUtils2.updateUserInfo. The chosen image's local path is
 * carried in userImg from onActivityResult to the submit. An empty userImg means no new image, and
 * null is passed in the image position. A success code closes the screen; a failure shows a toast
 * and keeps the form.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.UserInfoEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.retorfit.HttpUtils2;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//编辑资料
public class EditorActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.layout_title_name)
    LinearLayout layoutTitleName;
    @BindView(R.id.iv_mine_back)
    ImageView ivMineBack;
    @BindView(R.id.tv_mine_back)
    TextView tvMineBack;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_publictitle)
    RelativeLayout llPublictitle;
    @BindView(R.id.edit_user_image)
    SimpleDraweeView editUserImage;
    @BindView(R.id.layout_edit_face)
    LinearLayout layoutEditFace;
    @BindView(R.id.et_edit_nickname)
    EditText etEditNickname;
    @BindView(R.id.layout_edit_spec)
    LinearLayout layoutEditSpec;
    /**
     * Stays empty until a picture comes back from the picker. updataInfo compares it with "" to
     * decide whether to build an image body.
     */
    private String userImg = "";//选择的本地头像路径

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("编辑资料");
        // The title bar's right button acts as the submit action and the back area as cancel. Both
        // are wired in onViewClicked.
        tvSure.setText("修改");
        tvMineBack.setText("取消");
        // The server's current values fill the form when the screen opens. A nickname typed before
        // this response arrives is overwritten by it.
        initUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUserInfo() {
        HttpUtils.getInstance().getUserInfo(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
             UserInfoEntity userinfo = (UserInfoEntity) o;
                if(userinfo.getCode()==1) {
                    editUserImage.setImageURI(Uri.parse(userinfo.getData().getUser_img()));
                    etEditNickname.setText(userinfo.getData().getNickName());
                }
            }

        }, this, true));
    }

    @OnClick({R.id.layout_back, R.id.tv_sure, R.id.layout_edit_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_sure:
                // A blank nickname is rejected locally with a toast, and no request is sent.
                if (CommonAPI.isEmpty(etEditNickname.getText().toString())) {
                    ToastUtils.showMessage(this, "昵称不能为空", Toast.LENGTH_SHORT);
                } else {
                    updataInfo();
                }
                break;
            case R.id.layout_edit_face:
                // The picker's answer returns through onActivityResult, matched on
                // Constant.imgrequest5.
                startActivityForResult(ChoosePicActivity.class, null, Constant.imgrequest5);
                break;
        }
    }

    private void updataInfo() {
        // Every field goes out as an application/octet-stream body, text values as well as the
        // image file.
        RequestBody phoneBody = RequestBody.create(MediaType.parse("application/octet-stream"), Constant.phoneUser);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("application/octet-stream"),Constant.UTOKEN);
        RequestBody nickNameBody = RequestBody.create(MediaType.parse("application/octet-stream"), etEditNickname.getText().toString());
        // Stays null when no new picture was chosen, so only phone, token and nickname carry
        // content.
        RequestBody imageBody = null;
        if(!userImg.equals("")){
          imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(userImg));
        }
        HttpUtils2.getInstance().updateUserInfo(imageBody, phoneBody, tokenBody, nickNameBody, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse userinfo = (BaseResponse) o;
                // Code 1 means the change was saved and the screen closes. Any other code shows a
                // failure toast and leaves the form open so the user can submit again.
                if(userinfo.getCode()==1) {
                    ToastUtils.showMessage(EditorActivity.this, "修改成功", Toast.LENGTH_SHORT);
                    finish();
                }else{
                    ToastUtils.showMessage(EditorActivity.this, "修改失败", Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only when the picker finished with its FINISH_REQUEST_CODE result, returned
        // data, and this was the avatar request. The path in the "paths" extra replaces userImg,
        // and the preview switches to that local file.
        if (resultCode == ChoosePicActivity.FINISH_REQUEST_CODE && data != null && requestCode == Constant.imgrequest5) {
            userImg = data.getStringExtra("paths");
            editUserImage.setImageURI(Uri.fromFile(new File(userImg)));
        }
    }
}
