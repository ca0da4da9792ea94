/*
 * Shows one item that can be redeemed for points, and either lets the user redeem it or shows its
 * redemption code. On each resume it first fetches the user's point balance, then the item's
 * details. The redeem button is enabled only when the balance covers the item's point price.
 * Redeeming goes through a confirmation HintDialog whose confirm button calls exChange. The bottom
 * button instead opens a ShopCodeDialog that shows the code extra, and the type extra decides
 * which of the two controls is visible.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.zenrivia.user.model.entity.GoodDetailsEntity;
import com.zenrivia.user.model.entity.IntegralEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.zenrivia.user.widget.ShopCodeDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.good_image)
    SimpleDraweeView goodImage;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.tv_points_nums)
    TextView tvPointsNums;
    @BindView(R.id.btn_shop_detail)
    Button btnShopDetail;
    @BindView(R.id.tv_use_ranges)
    TextView tvUseRanges;
    @BindView(R.id.tv_use_warning)
    TextView tvUseWarning;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.layout_goods)
    LinearLayout layoutGoods;
    @BindView(R.id.layout_warning)
    LinearLayout layoutWarning;
    @BindView(R.id.layout_usetime)
    LinearLayout layoutUsetime;
    @BindView(R.id.layout_ranges)
    LinearLayout layoutRanges;
    @BindView(R.id.layout_good_type)
    LinearLayout layoutGoodType;
    @BindView(R.id.layout_goods_usetime)
    LinearLayout layoutGoodsUsetime;
    @BindView(R.id.layout_goods_introduce)
    LinearLayout layoutGoodsIntroduce;
    @BindView(R.id.layout_introduce)
    LinearLayout layoutIntroduce;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.btn_order_bottom)
    Button btnOrderBottom;
    @BindView(R.id.tv_goods_introduce)
    TextView tvGoodsIntroduce;
    @BindView(R.id.tv_change_points)
    TextView tvChangePoints;
    @BindView(R.id.layout_change_points)
    LinearLayout layoutChangePoints;
    @BindView(R.id.layout_goods_warning)
    LinearLayout layoutGoodsWarning;
    @BindView(R.id.layout_goods_ranges)
    LinearLayout layoutGoodsRanges;
    /**
     * Item id: it starts as the goodId extra and is used for the detail fetch. It is then replaced
     * by the id in the detail reply, which is the one exChange sends.
     */
    private String gId;
    private IntegralOrderVo info;
    private HintDialog hintDialog;
    private ShopCodeDialog mShopCodeDialog;
    private ShopCodeDialog.Builder builder1;
    /**
     * User's point balance from getMyPoint. It stays 0, or keeps its previous value, when that
     * reply is not code 1 or carries no data.
     */
    private int point;
    /**
     * Value of the type extra; "0" selects the redeem layout, and any other value selects the code
     * button.
     */
    private String type;
    /**
     * Redemption code extra, shown in the ShopCodeDialog when the bottom button is pressed.
     */
    private String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_details);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("商品详情");
        Intent intent = getIntent();
        gId = intent.getStringExtra("goodId");
        type = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
        // Exactly one of the two controls is visible: type "0" shows layoutChange with the redeem
        // button, while a type such as "1" shows only the bottom code button.
        if (type.equals("0")) {
            btnOrderBottom.setVisibility(View.GONE);
            layoutChange.setVisibility(View.VISIBLE);
        } else {
            btnOrderBottom.setVisibility(View.VISIBLE);
            layoutChange.setVisibility(View.GONE);
        }
        hintDialog = new HintDialog(GoodDetailsActivity.this);
        // The field is then replaced by the dialog that builder.create returns. That is the
        // instance the listener cancels and onViewClicked shows.
        HintDialog.Builder builder = hintDialog.new Builder(this, "确定兑换码？");
        hintDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                hintDialog.cancel();
            }

            @Override
            public void click2() {
                // Confirm starts the redemption request and closes the dialog at once, without
                // waiting for the reply.
                exChange();
                hintDialog.cancel();
            }
        });
        mShopCodeDialog = new ShopCodeDialog(this);
        // builder1 is kept because each press of the code button sets the code text through it
        // before the dialog is shown.
        builder1 = mShopCodeDialog.new Builder(this);
        mShopCodeDialog = builder1.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getGoodInfo is asked once getMyPoint has answered, so the goods are judged against the
        // user's points.
        getMyPoint();
    }

    /**
     * The balance string is parsed with Integer.valueOf. getGoodInfo is called from onNext
     * whatever the code, so the details still load when no balance arrives.
     */
    private void getMyPoint() {
        HttpUtils.getInstance().getMyPoint(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object t) {
                IntegralEntity gson = (IntegralEntity) t;
                if (gson.getCode() == 1) {
                    if (gson.getData() != null) {
                        point = Integer.valueOf(gson.getData().getMyPoint());
                    }
                }
                getGoodInfo();
            }
        }, GoodDetailsActivity.this, false));
    }

    /**
     * 兑换礼品
     */
    private void exChange() {
        // Code 1 closes the screen and toasts success, and code 0 toasts failure; any other code
        // shows nothing.
        HttpUtils.getInstance().buyGood(gId, Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object t) {
                BaseResponse gson = (BaseResponse) t;
                if (gson.getCode() == 1) {
                    finish();
                    ToastUtils.showMessage(GoodDetailsActivity.this, "兑换成功", Toast.LENGTH_SHORT);
                } else if (gson.getCode() == 0) {
                    ToastUtils.showMessage(GoodDetailsActivity.this, "兑换失败", Toast.LENGTH_SHORT);
                }
            }
        }, GoodDetailsActivity.this, false));
    }

    /**
     * 商品详情信息
     */
    private void getGoodInfo() {
        // Fills the item views from the reply's goods record; on any code other than 1, only a
        // failure toast is shown.
        HttpUtils.getInstance().getGoodInfo(gId, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object t) {
                GoodDetailsEntity gson = (GoodDetailsEntity) t;
                if (gson.getCode() == 1) {
                    goodName.setText(gson.getData().getGoods().getgName());
                    goodPrice.setText(gson.getData().getGoods().getgVoucher() + "元抵用券");
                    tvPointsNums.setText(gson.getData().getGoods().getgPoint());
                    // The point price text is parsed and compared with the balance. A balance of
                    // 120 against a price of "100" enables and selects the button with the 兑换
                    // label, while a balance of 80 disables it with the 积分不足 label.
                    if (point >= Integer.valueOf(gson.getData().getGoods().getgPoint())) {
                        btnShopDetail.setEnabled(true);
                        btnShopDetail.setSelected(true);
                        btnShopDetail.setText("兑换");
                    } else {
                        btnShopDetail.setEnabled(false);
                        btnShopDetail.setSelected(false);
                        btnShopDetail.setText("积分不足");
                    }
                    tvUseRanges.setText(gson.getData().getGoods().getsName());
                    tvUseWarning.setText(gson.getData().getGoods().getgInfo());
                    tvUseTime.setText(gson.getData().getGoods().getTime());
                    goodImage.setImageURI(Uri.parse(gson.getData().getGoods().getgImg()));
                    tvChangePoints.setText(gson.getData().getGoods().getgPoint());
                    tvGoodsIntroduce.setText(gson.getData().getGoods().getgDetail());
                    gId = gson.getData().getGoods().getgId();
                } else {
                    ToastUtils.showMessage(GoodDetailsActivity.this, "获取详情失败", Toast.LENGTH_SHORT);
                }
            }
        }, GoodDetailsActivity.this, true));
    }

    @OnClick({R.id.iv_back, R.id.btn_order_bottom, R.id.btn_shop_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order_bottom:
                // The code is pushed into the dialog through builder1 on every press, so the
                // dialog always shows the current code extra.
                builder1.setBtnText(code);
                if (mShopCodeDialog != null) {
                    mShopCodeDialog.show();
                }
                break;
            // This button only opens the confirmation; the exchange request runs only from the
            // dialog's confirm button.
            case R.id.btn_shop_detail:
                if (hintDialog != null) {
                    hintDialog.show();
                }
                break;

        }
    }
}
