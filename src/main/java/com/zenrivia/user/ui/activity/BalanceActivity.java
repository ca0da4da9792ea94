/*
 * Shows the user's account balance. initViews sets the title and requests the balance for the
 * stored phone and token. The reply either fills the price text or toasts the server's message.
 * The recharge row opens InvoiceMainActivity, and the back icon closes the screen.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.zenrivia.user.model.entity.MoneyInfoEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BalanceActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_recharge_img)
    SimpleDraweeView ivRechargeImg;
    @BindView(R.id.layout_recharge)
    LinearLayout layoutRecharge;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    private String token;
    private String userphone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();

    }


    @Override
    protected void initViews() {
        tvTitleName.setText("余额");
        getBalance();
    }

    /**
     * The phone and token are read from static fields on Constant at the moment of the request,
     * not from the token and userphone fields of this class.
     */
    private void getBalance() {
        HttpUtils.getInstance().getBalanceInfo(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                // The cast assumes the balance call delivers a MoneyInfoEntity.
                MoneyInfoEntity mInfo = (MoneyInfoEntity) o;
                // Code 1 means success; any other code shows msg as a short toast and leaves the
                // price text unchanged.
                if (mInfo.getCode() == 1) {
                    // Appending "" turns the value into a string, so setText treats it as text; an
                    // int passed alone would be taken as a resource id.
                    tvPrice.setText(mInfo.getData().getBalance()+"");
                } else {
                    ToastUtils.showMessage(BalanceActivity.this, mInfo.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }


    @OnClick({R.id.iv_back, R.id.layout_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_recharge:
                // Opens InvoiceMainActivity through the class-taking startActivity of the base
                // class, since Activity itself has no such overload.
                startActivity(InvoiceMainActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
