/*
 * Displays one order fetched by its id: start and end districts and addresses, distance and
 * amount, plus the name, counts and car fields returned for the order's Duser. initViews reads the
 * id from the intent. onResume requests the order each time the screen comes to the front, and the
 * reply fills the views or, for a non-1 code, shows the server message as a toast. The vote value
 * decides which of two layouts is visible, and the confirm button opens EvaluateActivity for the
 * same order.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.layout_order_start_address)
    LinearLayout layoutOrderStartAddress;
    @BindView(R.id.layout_order_start)
    LinearLayout layoutOrderStart;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address2)
    TextView tvOrderEndAddress2;
    @BindView(R.id.layout_order_end_address)
    LinearLayout layoutOrderEndAddress;
    @BindView(R.id.layout_order_end)
    LinearLayout layoutOrderEnd;
    @BindView(R.id.tv_business_distance)
    TextView tvBusinessDistance;
    @BindView(R.id.tv_business_distance_title)
    TextView tvBusinessDistanceTitle;
    @BindView(R.id.tv_business_money)
    TextView tvBusinessMoney;
    @BindView(R.id.tv_business_money_title)
    TextView tvBusinessMoneyTitle;
    @BindView(R.id.rb_distributionnum)
    RatingBar rbDistributionnum;
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_rat)
    TextView tvBusinessRat;
    @BindView(R.id.tv_business_order_number)
    TextView tvBusinessOrderNumber;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.tv_business_info)
    TextView tvBusinessInfo;
    @BindView(R.id.iv_business_phone)
    ImageView ivBusinessPhone;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.layout_order_two)
    LinearLayout layoutOrderTwo;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.bt_comfirm)
    Button btComfirm;
    @BindView(R.id.layout_order_one)
    LinearLayout layoutOrderOne;
    /**
     * Read once in initViews; reused by every fetch and passed on to EvaluateActivity.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // initViews is called directly after binding, so the bound views exist when the title is
        // set.
        initViews();
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        tvTitleName.setText("订单详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch happens here and not in onCreate, coming back from EvaluateActivity
        // reloads the order, so a new vote switches the visible layout.
        getOrderInfo();
    }

    private void getOrderInfo() {
        HttpUtils.getInstance().getOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailEntity entity = (OrderDetailEntity) o;
                if (entity.getCode() == 1) {
                    tvBusinessName.setText(entity.getData().getDuserName());
                    tvBusinessRat.setText(entity.getData().getBook());
                    // Units are appended to the raw values: an order amount of 12 shows as "12单",
                    // a distance of 3.5 as "3.5公里" and an amount of 20 as "20元".
                    tvBusinessOrderNumber.setText(entity.getData().getOrderamount() + "单");
                    tvBusinessLicense.setText(entity.getData().getDuserCarNo());
                    // Colour and type are joined with a slash, so values A and B appear as "A/B".
                    tvBusinessInfo.setText(entity.getData().getDuserCarColor() + "/" + entity.getData().getDuserCarType());
                    tvOrderStartAddress1.setText(entity.getData().getcDistrict());
                    tvOrderStartAddress2.setText(entity.getData().getcAddress());
                    tvOrderEndAddress1.setText(entity.getData().getrDistrict());
                    tvOrderEndAddress2.setText(entity.getData().getrAddress());
                    tvBusinessDistance.setText(entity.getData().getDistance() + "公里");
                    tvBusinessMoney.setText(entity.getData().getAmount() + "元");
                    // A vote of "0" hides layoutOrderOne and shows layoutOrderTwo. Any other value
                    // shows layoutOrderOne and sets the rating bar from it, so "4" gives 4.0; the
                    // string must parse as a float.
                    if (entity.getData().getVote().equals("0")) {
                        layoutOrderOne.setVisibility(View.GONE);
                        layoutOrderTwo.setVisibility(View.VISIBLE);
                    } else {
                        layoutOrderOne.setVisibility(View.VISIBLE);
                        layoutOrderTwo.setVisibility(View.GONE);
                        rbDistributionnum.setRating(Float.parseFloat(entity.getData().getVote()));
                    }
                } else {
                    ToastUtils.showMessage(OrderDetailActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    @OnClick({R.id.iv_back, R.id.bt_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_comfirm:
                // The id travels under the key "orderId", the same key this screen reads, through
                // BaseActivity's startActivity(Class, Bundle).
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startActivity(EvaluateActivity.class, bundle);
                break;
        }
    }
}
