/*
 * Sends the user's feedback text and a contact phone to the server, and closes the screen once the
 * server accepts it. Only the back and confirm clicks are handled. Confirm reads both inputs and
 * substitutes the logged-in phone when none was typed. It drops the request silently when the
 * feedback is empty, and otherwise posts it together with the stored user token.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;

/**
 * 问题反馈
 */
public class SuggetActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_edit_auth_name)
    EditText etEditAuthName;
    @BindView(R.id.bt_comfirm)
    Button btComfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("问题反馈");
    }


    @OnClick({R.id.iv_back, R.id.bt_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_comfirm:

                String option = etSuggest.getText().toString();
                String phone = etEditAuthName.getText().toString();
                // Fall back to the logged-in user's phone when none is entered
                if (CommonAPI.isEmpty(phone)) {
                    phone = Constant.phoneUser;
                }

                // Empty feedback returns with no message and no request. Because the phone
                // fallback runs first, an empty phone field on its own never blocks sending.
                if (CommonAPI.isEmpty(option)) {
                    return;
                }
                HttpUtils.getInstance().confirmSugget(phone, option, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
                    @Override
                    public void onNext(Object baseResponse) {
                        BaseResponse gson = (BaseResponse) baseResponse;
                        // Code 1 shows a thank-you toast and finishes. Code 0 shows a failure
                        // toast and keeps the form open so the user can retry. Any other code does
                        // nothing visible here.
                        if (gson.getCode() == 1) {
                            ToastUtils.showMessage(SuggetActivity.this, "提交成功,谢谢您的反馈", Toast.LENGTH_SHORT);
                            finish();
                        } else if (gson.getCode() == 0) {
                            ToastUtils.showMessage(SuggetActivity.this, "提交失败", Toast.LENGTH_SHORT);
                        }

                    }
                }, this, true));
                break;

        }
    }

}
