/*
 * Shows one exchange order, passed in the intent as a serialized IntegralOrderVo.Info under
 * "shopVo", whose voucher number can be replaced by the "num" extra. The "type" extra decides what
 * the bottom button does: with "0" it opens a dialog showing the voucher number, and with any
 * other value it asks for confirmation in a HintDialog. Confirming calls useDot, which redeems the
 * voucher on the server and closes the screen on success or if it was already used. Tapping the
 * order row opens GoodDetailsActivity for the goods and closes this screen.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.zenrivia.user.model.bean.IntegralOrderVo;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.zenrivia.user.widget.ShopCodeDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_order_number_exchange)
    TextView tvOrderNumberExchange;
    @BindView(R.id.iv_order_next)
    ImageView ivOrderNext;
    @BindView(R.id.layout_order_one)
    LinearLayout layoutOrderOne;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    private ShopCodeDialog.Builder builder1;
    private ShopCodeDialog mShopCodeDialog;
    /**
     * The order being shown; every display field, the dialogs and the goods link read from it.
     */
    private IntegralOrderVo.Info info;
    /**
     * Chooses the bottom button's action in onViewClicked: "0" shows the code dialog, anything
     * else the redeem confirmation.
     */
    private String type;
    private HintDialog mHintDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_detail);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("订单详情");
        Intent intent = getIntent();
        info = (IntegralOrderVo.Info) intent.getSerializableExtra("shopVo");
        if (intent.hasExtra("num")) {
            // The override is applied before anything reads the number, so the display, the code
            // dialog, the redeem call and the goods link all use it.
            info.setDotNumber(intent.getStringExtra("num"));
        }
        type = intent.getStringExtra("type");

        tvOrderNumber.setText(info.getgId());
        // Status "0", "1" and "2" each set a status text; any other value leaves the text from the
        // layout.
        switch (info.getUotStatus()) {
            case "0":
                tvOrderType.setText("兑换成功");
                break;
            case "1":
                tvOrderType.setText("已使用");
                break;
            case "2":
                tvOrderType.setText("已失效");
                break;
        }
        simpleView.setImageURI(Uri.parse(info.getgImg()));
        tvOrderName.setText(info.getcName());
        tvOrderDetail.setText(info.getgVoucher() + "元抵用券");
        // The voucher number shown here is the same one passed to useDot and to the code dialog.
        tvOrderNumberExchange.setText(info.getDotNumber());
        ivOrderNext.setVisibility(View.GONE);
        mShopCodeDialog = new ShopCodeDialog(this);
        // The inner Builder needs an outer dialog instance to be created, and create() then
        // replaces mShopCodeDialog with the dialog the builder made; the HintDialog below is set
        // up the same way.
        builder1 = mShopCodeDialog.new Builder(this);
        mShopCodeDialog = builder1.create();
        mHintDialog = new HintDialog(this);
        HintDialog.Builder builder = mHintDialog.new Builder(this, "确认使用？");
        mHintDialog = builder.create();
        // The listener is set on the builder after create(); click1 only closes the dialog, and
        // click2 redeems the voucher and then closes it.
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                mHintDialog.dismiss();
            }

            @Override
            public void click2() {
                // The number is read when the button is clicked, so it is whatever info holds at
                // that moment.
                useDot(info.getDotNumber());
                mHintDialog.dismiss();

            }
        });
    }

    private void useDot(String dotNumber) {
        HttpUtils.getInstance().useUotNumber(Constant.phoneUser, dotNumber, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson = (BaseResponse) o;
                // Code 1 (redeemed) and code 8 (already used) both close the screen; any other
                // code only shows a failure toast and keeps the screen open so the user can try
                // again.
                if (gson.getCode() == 1) {
                    ToastUtils.showMessage(ShopOrderDetailActivity.this, "使用成功", Toast.LENGTH_SHORT);
                    finish();
                } else if (gson.getCode() == 8) {
                    ToastUtils.showMessage(ShopOrderDetailActivity.this, "该兑换券已使用", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    ToastUtils.showMessage(ShopOrderDetailActivity.this, "使用失败", Toast.LENGTH_SHORT);
                }
            }
        }, ShopOrderDetailActivity.this));
    }

    @OnClick({R.id.iv_back, R.id.btn_order_bottom, R.id.layout_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_order:
                Bundle bundle = new Bundle();
                // GoodDetailsActivity gets the goods id, type "1" and the voucher code, and this
                // screen finishes right after starting it.
                bundle.putString("goodId", info.getgId());
                bundle.putString("type", "1");
                bundle.putString("code", info.getDotNumber());
                startActivity(GoodDetailsActivity.class, bundle);
                finish();
                break;
            case R.id.btn_order_bottom:
                if (type.equals("0")) {
                    // The voucher number is set on the builder each time, just before the code
                    // dialog is shown.
                    builder1.setBtnText(info.getDotNumber());
                    if (null != mShopCodeDialog)
                        mShopCodeDialog.show();
                } else {
                    if (null != mHintDialog)
                        mHintDialog.show();
                }
                break;
        }
    }
}
