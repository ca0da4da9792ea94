/*
 * Shows an unpaid or refunding freight order and lets the user cancel it or pay through Alipay or
 * WeChat Pay. initViews reads the order id, status and type from the launching intent, builds the
 * cancel-confirm, refund-notice and payment-method dialogs, and registers the WeChat API; onResume
 * then fetches the order details each time and fills the views and the payment dialog's amount.
 * Choosing a payment method asks the server for signed payment data and hands it to the matching
 * SDK. Both SDK success paths end in queryAlipay, which checks with the server, posts an
 * OrderEvent and moves on to a follow-up screen. The Alipay result returns from a background
 * thread through MyHandler; the WeChat result arrives as a PayEvent on the main thread.
 */
package com.zenrivia.user.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.alipay.sdk.app.AuthTask;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.eventbus.PayEvent;
import com.zenrivia.user.model.bean.OrderDetailVo;
import com.zenrivia.user.model.bean.PayResult;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.model.entity.PayEntity;
import com.zenrivia.user.model.entity.WXpayEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.zenrivia.user.widget.OrderDialog;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.top)
    RelativeLayout top;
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
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.layout_order_end)
    LinearLayout layoutOrderEnd;
    @BindView(R.id.et_order_release_name)
    TextView etOrderReleaseName;
    @BindView(R.id.et_order_name)
    TextView etOrderName;
    @BindView(R.id.et_order_phone)
    TextView etOrderPhone;
    @BindView(R.id.et_order_goods_type)
    TextView etOrderGoodsType;
    @BindView(R.id.et_order_volume)
    TextView etOrderVolume;
    @BindView(R.id.et_order_goods_weight)
    TextView etOrderGoodsWeight;
    @BindView(R.id.et_order_goods_num)
    TextView etOrderGoodsNum;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.et_order_remark)
    TextView etOrderRemark;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_all_money)
    TextView tvOrderAllMoney;
    @BindView(R.id.et_order_release_car_type)
    TextView etOrderReleaseCarType;
    /**
     * Order id from the intent; it is sent with every server call here: detail, payment data,
     * payment check and delete.
     */
    private String orderId;

    private HintDialog dialog;
    private OrderDialog orderDialog;
    private OrderDialog.Builder orderBuilder;
    private HintDialog dialog2;
    private int payType = -1;
    /**
     * Value of Message.what that tags the Alipay result, so MyHandler can tell it apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * WeChat API handle created in initViews; WXPay sends its payment request through it.
     */
    private IWXAPI msgApi;

    /**
     * The intent's "type" extra; after a confirmed payment, "102" routes to OrderDetailTwoActivity
     * and passes the type along, while any other value goes to BusinessActivity.
     */
    private String fragmenttype;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come before initViews, which writes to the bound title and bottom views.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Order status from the intent; "5" puts the screen in refund mode, and any other value puts
     * it in unpaid mode. It is compared with equals in initViews and onResume, so the launching
     * intent must include it.
     */
    private String status;

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        orderId = intent.getStringExtra("orderId");
        fragmenttype = intent.getStringExtra("type");

        // Refund mode hides both the cancel action and the bottom payment bar; unpaid mode shows
        // both.
        if (status.equals("5")){
            tvTitleCancel.setVisibility(View.GONE);
            tvTitleName.setText("退款中");
            bottom.setVisibility(View.GONE);
        }else {
            tvTitleName.setText("未付款");
            tvTitleCancel.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
        }
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");

        mHandler = new MyHandler(this);
        dialog = new HintDialog(this);
        // Builder is an inner class of HintDialog, so it is created through a dialog instance; the
        // dialog returned by create() then replaces that first instance in the field.
        HintDialog.Builder builder = dialog.new Builder(this,"确定取消订单？");
        dialog = builder.create();
        // The first button only dismisses; the second deletes the order on the server and then
        // dismisses.
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog.cancel();
            }

            @Override
            public void click2() {
                deleteOrder();
                dialog.cancel();
            }
        });
        // Refund notice shown by onResume in refund mode; both buttons only dismiss it.
        dialog2 = new HintDialog(this);
        HintDialog.Builder builder1 = dialog2.new Builder(this,"订单退款中，退款金额将在1-7个工作日内退款到原支付方！");
        dialog2 = builder1.create();
        builder1.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog2.cancel();
            }

            @Override
            public void click2() {
                dialog2.cancel();
            }
        });
        initPayDialog();
    }

    /**
     * Payment-method dialog: type 0 requests Alipay data and any other type requests WeChat data.
     * The dialog closes right after the request is sent, before any response arrives.
     */
    private void initPayDialog() {
        orderBuilder = new OrderDialog.Builder(this);
        orderDialog = orderBuilder.create();
        orderBuilder.setMyListener(new OrderDialog.ClickListener() {
            @Override
            public void click1(int type) {
                if (type==0){
                    getOrderPay(orderId);

                }else {
                    getOrderWXPay(orderId);
                }
                orderDialog.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are reloaded on every resume, not just on first start.
        getOrderDetail();
        // In refund mode the notice is shown again on every resume.
        if (status.equals("5")){
            dialog2.show();
        }
    }

    private void getOrderDetail() {
        // Code 1 means success, and a null data payload then leaves the views unchanged; any other
        // code shows the server's message.
        HttpUtils.getInstance().getOrderDetial(orderId, Constant.UTOKEN,new BaseObserver(new HttpDataListener<OrderDetailEntity>() {
            @Override
            public void onNext(OrderDetailEntity entity) {
                if (entity.getCode() == 1){
                    if (entity.getData() != null){
                        initData(entity.getData());
                    }
                }else {
                    ToastUtils.showMessage(OrderPayActivity.this,entity.getMsg(),Toast.LENGTH_SHORT);
                }
            }
        },this,true));
    }

    /**
     * Fills every detail view from the server record. The same amount goes into both money labels
     * and is passed twice to the payment dialog, e.g. a distance of 12 shows as 全程12公里 and an
     * amount of 50 as 50元.
     */
    private void initData(OrderDetailVo info) {
        etOrderReleaseCarType.setText(info.getCarType());
        tvOrderStartAddress1.setText(info.getcDistrict());
        tvOrderStartAddress2.setText(info.getStartPlace());
        tvOrderEndAddress1.setText(info.getrDistrict());
        tvOrderEndAddress2.setText(info.getEndPlace());
        etOrderReleaseName.setText(info.getCname());
        etOrderName.setText(info.getRname());
        etOrderPhone.setText(info.getRphone());
        etOrderGoodsType.setText(info.getGoodsType());
        etOrderGoodsWeight.setText(info.getGoodsWeight());
        etOrderGoodsNum.setText(info.getGoodsNum());
        etOrderVolume.setText(info.getGoodsVolume());
        tvOrderDistance.setText("全程"+info.getDistance()+"公里");
        tvOrderMoney.setText(info.getAmount()+"元");
        tvOrderAllMoney.setText(info.getAmount()+"元");
        orderBuilder.setData(info.getAmount(),info.getAmount());
    }

    /**
     * Runs the Alipay call on a new thread because authV2 blocks until the user finishes in
     * Alipay. The result map is wrapped in a Message tagged SDK_PAY_FLAG and sent to mHandler,
     * which handles it on the main thread where it was created.
     */
    private void ZFBpay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                AuthTask alipay = new AuthTask(OrderPayActivity.this);
                Map<String, String> result = alipay.authV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取订单支付支付宝信息
     */
    private void getOrderPay(String order) {
        // On code 1 the server's signed order string goes straight to ZFBpay; otherwise the server
        // message is shown and nothing is launched.
        HttpUtils.getInstance().alipayController(order, Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener<PayEntity>() {
            @Override
            public void onNext(PayEntity entity) {
                if (entity.getCode() == 1) {
                    ZFBpay(entity.getData().getOrderStr());
                } else {
                    ToastUtils.showMessage(OrderPayActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }


    /**
     * 微信调起支付
     */
    private void getOrderWXPay(String order) {
        // On code 1 the whole response goes to WXPay; otherwise only the server message is shown.
        HttpUtils.getInstance().wXpayController(order, Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener<WXpayEntity>() {
            @Override
            public void onNext(WXpayEntity entity) {
                if (entity.getCode() == 1) {
                    WXPay(entity);
                } else {
                    ToastUtils.showMessage(OrderPayActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }

    /**
     * Copies each field of the server's prepay data unchanged into a PayReq, including the
     * server-computed sign, and hands it to the WeChat app. The outcome comes back later as a
     * PayEvent.
     */
    public void WXPay(WXpayEntity wx){
        PayReq request = new PayReq();
        request.appId = wx.getData().getAppid();
        request.partnerId = wx.getData().getPartnerid();
        request.prepayId= wx.getData().getPrepayid();
        request.packageValue = wx.getData().getPackageValue();
        request.nonceStr= wx.getData().getNoncestr();
        request.timeStamp= wx.getData().getTimestamp();
        request.sign= wx.getData().getSign();
        msgApi.sendReq(request);
    }

    /**
     * Maps WeChat's errCode: 0 leads to the server check in queryAlipay, -1 and -2 show their own
     * messages, and any other code shows a generic one. A 0 does not by itself mark the order
     * paid; that waits for the server's answer.
     */
    public void WXpayRuset(BaseResp resp){
        if(resp.errCode == -1){
            ToastUtils.showMessage(this,"支付错误",Toast.LENGTH_SHORT);
        }
        else if(resp.errCode == 0){
            queryAlipay();
        }
        else if(resp.errCode == -2){
            ToastUtils.showMessage(this,"支付取消",Toast.LENGTH_SHORT);
        }
        else{
            ToastUtils.showMessage(this,"支付异常",Toast.LENGTH_SHORT);
        }
    }


    /**
     * Only events of type 1 carry a WeChat response, whose payload is cast to BaseResp; other
     * types are ignored here. ThreadMode.MAIN lets the handler touch views and start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent payEvent) {

        if (payEvent.getType() == 1){
            WXpayRuset((BaseResp) payEvent.getMag());
        }

    }


    /**
     * Asks the server whether the order is now paid, after either SDK reports success. On code 1
     * it posts OrderEvent(0, null), shows success, opens the next screen with the order id and
     * finishes. E.g. type "102" opens OrderDetailTwoActivity with orderId and type, while type
     * "101" opens BusinessActivity with orderId only. Any other code keeps the user here with the
     * server message.
     */
    private void queryAlipay(){
        HttpUtils.getInstance().queryAlipay(orderId,Constant.UTOKEN,new BaseObserver(new HttpDataListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse entity) {
                if (entity.getCode() == 1){
                    EventBus.getDefault().post(new OrderEvent(0,null));
                    ToastUtils.showMessage(OrderPayActivity.this,"支付成功",Toast.LENGTH_SHORT);

                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",orderId);
                    if (fragmenttype.equals("102")){
                        bundle.putString("type", fragmenttype);
                        startActivity(OrderDetailTwoActivity.class, bundle);
                    }else {
                        startActivity(BusinessActivity.class,bundle);
                    }
                    finish();
                }else {
                    ToastUtils.showMessage(OrderPayActivity.this,entity.getMsg(),Toast.LENGTH_SHORT);
                }
            }
        },this,true));
    }

    /**
     * Cancels the order on the server; on success it posts the same OrderEvent as a payment and
     * closes, otherwise it shows the server message.
     */
    private void deleteOrder() {
        HttpUtils.getInstance().deleteOrder(orderId,Constant.UTOKEN,new BaseObserver(new HttpDataListener<BaseResponse>() {
            @Override
            public void onNext(BaseResponse gson) {
                if (gson.getCode() == 1){
                    EventBus.getDefault().post(new OrderEvent(0,null));
                    finish();
                }else {
                    ToastUtils.showMessage(OrderPayActivity.this,gson.getMsg(),Toast.LENGTH_SHORT);
                }
            }
        },this,true));
    }

    /**
     * Back closes the screen, cancel opens the confirm dialog, and the order button opens the
     * payment-method dialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_cancel,R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_cancel:
                if (dialog != null){
                    dialog.show();
                }
                break;
            case R.id.btn_order:
                if (orderDialog != null){
                    orderDialog.show();
                }
                break;
        }
    }

    /**
     * A result code of 101 from any started activity closes this screen too, whatever the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives Alipay results from the payment thread; created in initViews, so it exists before
     * any payment starts.
     */
    private MyHandler mHandler;

    /**
     * Inner, non-static handler, so it can call queryAlipay on this activity directly; mContext is
     * used only to show toasts.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> mActivityReference;
        private Context mContext;

        public MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<Activity>(activity);
            this.mContext = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The status string only chooses the message or the server check; queryAlipay,
                    // not the SDK status, decides whether the order counts as paid. 4000 gets its
                    // own message and every other non-9000 status gets a generic failure message.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 向服务端查询该笔订单的支付结果
                        queryAlipay();
                    } else {

                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultInfo, "4000")) {
                            ToastUtils.showMessage(mContext, "未安装支付宝钱包", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showMessage(mContext, "支付失败", Toast.LENGTH_SHORT);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
