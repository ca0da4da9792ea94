/*
 * Lets a user rate a finished order and leave a remark. On every resume it fetches the order's
 * details and fills the header views. While the user moves the rating bar, a label describes the
 * chosen number of stars. The submit button turns the rating into a whole-number vote and sends it
 * with the remark. A successful reply posts an OrderEvent on the default EventBus and closes the
 * screen. Both requests read the orderId field, which initViews takes from the intent.
 */
package com.zenrivia.user.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:订单打分和点评
 */

public class EvaluateActivity extends BaseActivity {

    /**
     * Order key read from the "orderId" intent extra and sent with both the detail fetch and the
     * vote submission; it is null if the intent lacks that extra.
     */
    private String orderId;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.rb_distributionnum)
    RatingBar rbDistributionnum;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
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
    @BindView(R.id.et_evaluate_remark)
    EditText etEvaluateRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // ButterKnife fills the annotated view fields here, so this call has to come before any
        // code that touches them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        tvTitleName.setText("订单评价");
        // Starts at zero stars; onViewClicked refuses to submit a zero rating, so the user has to
        // pick at least one star.
        rbDistributionnum.setRating(0);
        rbDistributionnum.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tvEvaluate.setVisibility(View.VISIBLE);
                // The float rating is matched by its string form: 3 stars gives 3.0f, whose text
                // is "3.0", so the label reads 一般. A value whose text matches none of the five
                // cases is still made visible, but its text stays as it was.
                switch (rating + "") {
                    case "1.0":
                        tvEvaluate.setText("非常差");
                        break;
                    case "2.0":
                        tvEvaluate.setText("很差");
                        break;
                    case "3.0":
                        tvEvaluate.setText("一般");
                        break;
                    case "4.0":
                        tvEvaluate.setText("很好");
                        break;
                    case "5.0":
                        tvEvaluate.setText("非常好");
                        break;
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are requested on every resume, so the header is refreshed whenever the
        // screen returns to the foreground.
        getOrderInfo();
    }

    /**
     * 提交评价
     */
    private void votes(String vote,String content){
        // Sends the phone and token held in Constant with the order id, vote and remark; the reply
        // reaches onNext as a BaseResponse.
        HttpUtils.getInstance().votes(Constant.phoneUser,orderId,vote,Constant.UTOKEN,content,new BaseObserver(new HttpDataListener(){
            @Override
            public void onNext(Object t) {
                BaseResponse gson = (BaseResponse) t;
                // Code 1 means the vote was accepted: subscribers to OrderEvent are notified
                // before the activity finishes. The server's message is toasted in every case,
                // including right after finish.
                if (gson.getCode()==1){
                    EventBus.getDefault().post(new OrderEvent(0,null));
                    finish();
                }
                ToastUtils.showMessage(EvaluateActivity.this, gson.getMsg(), Toast.LENGTH_SHORT);
            }
        },EvaluateActivity.this,true));
    }
    /**
     * 查看订单详情
     */
    private void getOrderInfo() {
        // On code 1 the reply's data fills the header: image, name, the getBook text, the order
        // count with the 单 suffix, the plate, and the car colour and type joined by a slash, so
        // white and sedan give "white/sedan". Other codes leave the views unchanged.
        HttpUtils.getInstance().getOrder(orderId, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object t) {
                OrderDetailEntity gson = (OrderDetailEntity) t;
                if (gson.getCode() == 1) {
                    simpleView.setImageURI(Uri.parse(gson.getData().getDuserImg()));
                    tvBusinessName.setText(gson.getData().getDuserName());
                    tvBusinessRat.setText(gson.getData().getBook());
                    tvBusinessOrderNumber.setText(gson.getData().getOrderamount() + "单");
                    tvBusinessLicense.setText(gson.getData().getDuserCarNo());
                    tvBusinessInfo.setText(gson.getData().getDuserCarColor() + "/" + gson.getData().getDuserCarType());
                }
            }
        }, EvaluateActivity.this, true));

    }

    /**
     * The binding class routes both ids here, and the method branches on the clicked view's id.
     */
    @OnClick({R.id.btn_evaluate, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_evaluate:
                // A zero rating stops submission with a prompt to rate the driver.
                if (rbDistributionnum.getRating() == 0) {
                    ToastUtils.showMessage(EvaluateActivity.this, "请给司机打分", Toast.LENGTH_SHORT);
                    return;
                }
                int vote = 0;
                // Uses the same string matching as the label: 5 stars gives "5.0", so vote becomes
                // 5 and is sent as the text "5". A rating whose text matches no case keeps vote at
                // 0.
                switch (rbDistributionnum.getRating() + "") {
                    case "1.0":
                        vote = 1;
                        break;
                    case "2.0":
                        vote = 2;
                        break;
                    case "3.0":
                        vote = 3;
                        break;
                    case "4.0":
                        vote = 4;
                        break;
                    case "5.0":
                        vote = 5;
                        break;
                }
                String remark=etEvaluateRemark.getText().toString();
                votes(vote + "",remark);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
