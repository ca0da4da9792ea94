/*
 * Shows one delivery order's details and lets the user pay for it, raise its price or cancel it. A
 * "type" extra of "102" gives the short-trip layout and any other value gives the long-trip
 * layout. The pay dialog routes to one of four server requests, and each of them starts either an
 * Alipay call (ZFBpay) or a WeChat call (WXPay). Both payment results come back on the main
 * thread, through MyHandler or a PayEvent, and end in queryAlipay, which either reloads the
 * details or opens BusinessActivity. The callbacks share orderId, diaType, orderType, price and
 * plusprice, all set by initViews, getOrderInfo and the markup buttons.
 */
package com.zenrivia.user.ui.activity;

import android.annotation.SuppressLint;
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
import com.zenrivia.user.eventbus.MainEvent;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.eventbus.PayEvent;
import com.zenrivia.user.model.bean.OrderDetailVo;
import com.zenrivia.user.model.bean.PayResult;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.model.entity.OrderStatusEntity;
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
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailTwoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.layout_order_start_address)
    LinearLayout layoutOrderStartAddress;
    @BindView(R.id.layout_order_start)
    LinearLayout layoutOrderStart;
    @BindView(R.id.layout_goods_type)
    LinearLayout layoutGoodsType;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address2)
    TextView tvOrderEndAddress2;
    @BindView(R.id.layout_order_end_address)
    LinearLayout layoutOrderEndAddress;
    @BindView(R.id.layout_order_end)
    LinearLayout layoutOrderEnd;
    @BindView(R.id.tv_recphone)
    TextView tvRecphone;
    @BindView(R.id.layout_recphone)
    LinearLayout layoutRecphone;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_ct_business_distance)
    TextView tvCtBusinessDistance;
    @BindView(R.id.tv_ct_business_distance_title)
    TextView tvCtBusinessDistanceTitle;
    @BindView(R.id.tv_ct_business_money)
    TextView tvCtBusinessMoney;
    @BindView(R.id.tv_ct_business_money_title)
    TextView tvCtBusinessMoneyTitle;
    @BindView(R.id.tv_ct_title)
    TextView tvCtTitle;
    @BindView(R.id.bt_ct_pay)
    TextView btCtPay;
    @BindView(R.id.layout_ct_order)
    LinearLayout layoutCtOrder;
    @BindView(R.id.tv_dt_distance)
    TextView tvDtDistance;
    @BindView(R.id.tv_dt_money_title)
    TextView tvDtMoneyTitle;
    @BindView(R.id.tv_dt_money)
    TextView tvDtMoney;
    @BindView(R.id.tv_dt_distance_title)
    TextView tvDtDistanceTitle;
    @BindView(R.id.bt_ct_close_pay)
    Button btCtClosePay;
    @BindView(R.id.tv_dt_markup_record)
    TextView tvDtMarkupRecord;
    @BindView(R.id.iv_sj_btn)
    ImageView ivSjBtn;
    @BindView(R.id.iv_jj_btn)
    ImageView ivJjBtn;
    @BindView(R.id.btn_order_add_price)
    Button btnOrderAddPrice;
    @BindView(R.id.bt_markup_close)
    Button btMarkupClose;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_markup_price)
    TextView tvMarkupPrice;
    @BindView(R.id.layout_dt_order)
    LinearLayout layoutDtOrder;
    @BindView(R.id.layout_order_long_one)
    LinearLayout layoutOrderLongOne;
    @BindView(R.id.layout_dt_distance_title)
    LinearLayout layoutDtDistanceTitle;
    @BindView(R.id.layout_order_ct)
    LinearLayout layoutOrderCt;
    @BindView(R.id.iv_order)
    ImageView ivOrder;


    /**
     * The builder is kept next to the dialog because the amounts (setData) and the click listener
     * are set on the builder after create() has already returned the dialog.
     */
    private OrderDialog orderDialog;            // 支付对话框
    private OrderDialog.Builder orderBuilder;

    /**
     * Read from the intent extra "type". "102" selects the short-trip layout and the short pay
     * requests, and every other value selects the long-trip ones. After a successful payment,
     * "101" and "103" move on to BusinessActivity.
     */
    private String diaType;                     // 标题栏类型
    private String orderId;                     // 订单ID
    private HintDialog dialog;                  // 取消订单确认对话框
    /**
     * Status string from the last successful getOrderInfo reply, or null before one arrives. The
     * cancel dialog only compares it with "0".
     */
    private String orderType;                   // 查询订单状态
    /**
     * Markup records from the last short-trip reply. The list is cleared and refilled on each
     * reload so records never pile up, and it is passed whole to AddPriceActivity.
     */
    private ArrayList<OrderDetailVo.Info> plusprice = new ArrayList<>();  // 加价记录集合
    /**
     * Markup the user is about to add. It starts at 0 and only changes in steps of 5 through the
     * two arrow buttons, so it stays a non-negative multiple of 5.
     */
    private int price;                          // 订单加价
    private int payType = -1;
    //------------------------------------支付宝支付-回调------------------------------------------------//
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Carries the Alipay result from the background thread in ZFBpay back to the main thread. It
     * is created in initViews, before any payment can start.
     */
    private MyHandler mHandler;

    //------------------------------------微信支付-回调------------------------------------------------//
    private IWXAPI msgApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_two);
        // Binding has to come before initView so that the bound fields are populated for any code
        // that then touches them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        diaType = intent.getStringExtra("type");          // 订单状态类型
        orderId = intent.getStringExtra("orderId");  // 订单ID

        // Only the long layout asks for the pay status here, because only its pay button depends
        // on whether the server has produced a payable bill.
        if (diaType.equals("102")) {      // 短途样式
            tvTitleName.setText("短途订单");
            layoutDtOrder.setVisibility(View.VISIBLE);
            layoutCtOrder.setVisibility(View.GONE);
        } else {     // 长途样式
            tvTitleName.setText("长途订单");
            layoutDtOrder.setVisibility(View.GONE);
            layoutCtOrder.setVisibility(View.VISIBLE);
            getLongOrderPayStatus(); // 检查支付状态
        }
        // The Handler is built with no Looper argument on the main thread, so handleMessage runs
        // on the main thread.
        mHandler = new MyHandler(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with the WeChat API once here, before WXPay can call sendReq.
        msgApi.registerApp(Constant.APP_ID); //注册

        // The dialogs must exist before getOrderInfo, because its reply calls orderBuilder.setData
        // and would otherwise meet a null builder.
        initPayDialog();
        getOrderInfo();   // 获取订单详情
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the pay dialog and the cancel confirmation and wires their buttons to the request
     * methods below. Neither dialog is shown here.
     */
    private void initPayDialog() {
        orderBuilder = new OrderDialog.Builder(this);

        orderDialog = orderBuilder.create();

        orderBuilder.setMyListener(new OrderDialog.ClickListener() {
            @Override
            public void click1(int type) {
                // Type 0 takes the Alipay path and any other type takes the WeChat path. Within
                // each path diaType chooses the short (markup) request or the long (whole order)
                // request.
                if (type == 0) {
                    if (diaType.equals("102")) {
                        alipayByShort();
                    } else {
                        getOrderPay();       // 支付
                    }
                } else {
                    if (diaType.equals("102")) {
                        wxPrePayByShort();
                    } else {
                        getOrderWXPay();       // 支付
                    }
                }
                // The dialog closes right after the request is queued. The payment itself carries
                // on in the response callback.
                orderDialog.cancel();
            }
        });
        //确定取消订单对话框
        dialog = new HintDialog(this);
        // Builder is an inner class of HintDialog, so it is created through an existing dialog
        // instance. The dialog field is then replaced by the one that builder creates.
        HintDialog.Builder builder = dialog.new Builder(this, "确定取消订单？");
        dialog = builder.create();
        //添加按钮事件的监听
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog.cancel();
            }

            @Override
            public void click2() {
                // orderType holds the status from the last getOrderInfo reply. Status "0" deletes
                // the order and any other status, or none before a reply, cancels it.
                if ("0".equals(orderType)) {
                    deleteOrder();      // 删除订单
                } else {
                    orderCancel();      //订单取消
                }
                dialog.cancel();
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderInfo() {
        // Fetches the order and fills both layouts from one reply. Code 1 counts as success, and
        // any other code closes the screen and shows the server message.
        HttpUtils.getInstance().getOrderDetial(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(Object o) {
                OrderDetailEntity entity = (OrderDetailEntity) o;
                if (entity.getCode() == 1) {

                    // Stored so that the cancel dialog can later choose between deleting and
                    // cancelling.
                    orderType = entity.getData().getStatus();  // 查询订单状态
                    tvRecphone.setText(entity.getData().getRphone());       //取件电话
                    tvGoodsType.setText(entity.getData().getGoodsType());   //货物类型
                    tvOrderStartAddress1.setText(entity.getData().getcDistrict());   //发货地信息
                    tvOrderStartAddress2.setText(entity.getData().getStartPlace());  //发货地详细信息
                    tvOrderEndAddress1.setText(entity.getData().getrDistrict());     //目的地信息
                    tvOrderEndAddress2.setText(entity.getData().getEndPlace());      //目的地详细信息
                    tvCtBusinessDistance.setText(entity.getData().getDistance() + "公里"); // 配送距离
                    tvDtMoney.setText("￥" + entity.getData().getAmount() + "元");
                    tvDtDistance.setText(entity.getData().getDistance() + "公里");
                    tvCtTitle.setText("￥" + entity.getData().getAmount() + "元");
                    // Until the user picks a markup, the pay dialog shows the order amount in both
                    // of its slots.
                    orderBuilder.setData(entity.getData().getAmount(), entity.getData().getAmount());  // 支付信息
                    tvCtBusinessMoney.setText("￥ 0.0元");
                    // On short trips the markup title reflects how many records came back. For
                    // example, zero records give "首次加价" and hide the link to the history, while 2
                    // records give "2次加价" and show layoutDtDistanceTitle, which opens
                    // AddPriceActivity.
                    if (diaType.equals("102")) {
                        plusprice.clear();
                        plusprice.addAll(entity.getData().getPlusprice());

                        if (plusprice.size() == 0) {
                            tvDtMoneyTitle.setText("首次加价");
                            tvDtDistanceTitle.setVisibility(View.VISIBLE);
                            layoutDtDistanceTitle.setVisibility(View.GONE);
                        } else {
                            tvDtDistanceTitle.setVisibility(View.GONE);
                            layoutDtDistanceTitle.setVisibility(View.VISIBLE);
                            tvDtMoneyTitle.setText(plusprice.size() + "次加价");
                        }
                    }
                    tvFinalPrice.setText(entity.getData().getAmount());
                } else {
                    // A reply that is not a success closes the screen at once, so the user never
                    // sees an empty detail page.
                    finish();
                    ToastUtils.showMessage(OrderDetailTwoActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    /**
     * 支付宝支付
     * 短途
     */
    private void alipayByShort() {
        // A zero markup is rejected before any request is made. The same rule guards
        // wxPrePayByShort and the add-price button.
        if (price == 0) {
            ToastUtils.showMessage(this, "加价不能为0", Toast.LENGTH_SHORT);
        } else {
            HttpUtils.getInstance().alipayByShort(orderId, "" + price, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
                @Override
                public void onNext(Object o) {
                    PayEntity entity = (PayEntity) o;
                    if (entity.getCode() == 1) {
                        // The server's order string goes straight to ZFBpay. The result then comes
                        // back through MyHandler.
                        ZFBpay(entity.getData().getOrderStr());
                    } else {
                        ToastUtils.showMessage(OrderDetailTwoActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }, this, false));
        }
    }

    /**
     * 短途微信支付
     */
    private void wxPrePayByShort() {
        if (price == 0) {
            ToastUtils.showMessage(this, "加价不能为0", Toast.LENGTH_SHORT);
        } else {
            HttpUtils.getInstance().wxPrePayByShort(orderId, price + "", Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
                @Override
                public void onNext(Object o) {
                    WXpayEntity entity = (WXpayEntity) o;
                    if (entity.getCode() == 1) {
                        WXPay(entity);
                    } else {
                        ToastUtils.showMessage(OrderDetailTwoActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                    }
                }
            }, this, false));
        }
    }

    /**
     * 长途支付宝支付
     */
    private void getOrderPay() {
        HttpUtils.getInstance().alipayController(orderId, Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                PayEntity entity = (PayEntity) o;
                if (entity.getCode() == 1) {
                    ZFBpay(entity.getData().getOrderStr());
                } else {
                    ToastUtils.showMessage(OrderDetailTwoActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }

    /**
     * 长途微信支付
     */
    private void getOrderWXPay() {
        HttpUtils.getInstance().wXpayController(orderId, Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                WXpayEntity entity = (WXpayEntity) o;
                if (entity.getCode() == 1) {
                    WXPay(entity);
                } else {
                    ToastUtils.showMessage(OrderDetailTwoActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }

    /**
     * 支付宝支付请求
     */
    private void ZFBpay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                AuthTask authTask = new AuthTask(OrderDetailTwoActivity.this);
                Map<String, String> result = authTask.authV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result cannot touch the views from this thread, so it goes through the
                // handler.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付
    public void WXPay(WXpayEntity wx) {
        PayReq request = new PayReq();
        request.appId = wx.getData().getAppid();
        request.partnerId = wx.getData().getPartnerid();
        request.prepayId = wx.getData().getPrepayid();
        request.packageValue = wx.getData().getPackageValue();
        request.nonceStr = wx.getData().getNoncestr();
        request.timeStamp = wx.getData().getTimestamp();
        request.sign = wx.getData().getSign();
        msgApi.sendReq(request);
    }


    /**
     * Only PayEvents of type 1 are handled. Their payload is cast to the WeChat BaseResp and
     * passed to WXpayRuset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent payEvent) {
        if (payEvent.getType() == 1) {
            WXpayRuset((BaseResp) payEvent.getMag());
        }
    }


    /**
     * Reacts to the WeChat errCode. 0 asks the server for the result, -1 and other unknown codes
     * only show a message, and -2 shows a cancel message.
     */
    public void WXpayRuset(BaseResp baseResp) {
        if (baseResp.errCode == -1) {
            ToastUtils.showMessage(this, "支付错误", Toast.LENGTH_SHORT);
        } else if (baseResp.errCode == 0) { //发送查询结果
            queryAlipay();
        } else if (baseResp.errCode == -2) {
            ToastUtils.showMessage(this, "支付取消", Toast.LENGTH_SHORT);
            // A cancel on a short trip still asks the server, so the screen reloads the order
            // details either way.
            if (diaType.equals("102")) {
                queryAlipay();
            }
        } else {
            ToastUtils.showMessage(this, "支付异常", Toast.LENGTH_SHORT);
        }
    }


    /**
     * 查询支付结果
     */
    private void queryAlipay() {
        // Asks the server whether the order is paid. Both the Alipay and the WeChat paths end
        // here.
        HttpUtils.getInstance().queryAlipay(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse entity = (BaseResponse) o;
                if (entity.getCode() == 1) {
                    //支付成功 发送主页界面刷新
                    EventBus.getDefault().post(new OrderEvent(0, null));

                    ToastUtils.showMessage(OrderDetailTwoActivity.this, "支付成功", Toast.LENGTH_SHORT);
                    // After payment, types "101" and "103" leave for BusinessActivity with the
                    // orderId, while "102" stays and reloads.
                    if (diaType.equals("101") || diaType.equals("103")) {  // 跳转等待接单界面
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startActivity(BusinessActivity.class, bundle);
                        finish();
                    } else {
                        getOrderInfo();   // 获取订单详情
                    }
                } else {
                    // A failed check reloads the details, so the screen shows whatever state the
                    // server holds.
                    getOrderInfo();   // 获取订单详情
                }
            }
        }, this, true));
    }

    //删除订单
    private void deleteOrder() {
        // Deletes the order. On success it posts OrderEvent 9 with diaType so that the order list
        // refreshes, then closes. A failure only shows the server message.
        HttpUtils.getInstance().deleteOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson = (BaseResponse) o;
                if (gson.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(9, diaType));  // 刷新订单列表
                    finish();
                } else {
                    ToastUtils.showMessage(OrderDetailTwoActivity.this, gson.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    //订单取消
    private void orderCancel() {
        // Cancels the order with an empty second argument. On success it posts the same OrderEvent
        // 9 and closes, just like deleteOrder.
        HttpUtils.getInstance().orderCancel(orderId, "", Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson = (BaseResponse) o;
                if (gson.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(9, diaType));  // 刷新订单列表
                    finish();
                } else {
                    ToastUtils.showMessage(OrderDetailTwoActivity.this, gson.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    /**
     * Only MainEvent type 1 is acted on; it triggers a fresh status check. Other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {
        switch (event.getType()) {
            case 1: {
                //检测服务订单状态
                getOrderStatus();
                break;
            }
        }
    }


    private void getOrderStatus() {
        // Replies whose code is not 1 are dropped without feedback.
        HttpUtils.getInstance().getOrderStatus(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderStatusEntity entity = (OrderStatusEntity) o;
                if (entity.getCode() == 1) {
                    // Status "1" refreshes the pay status and the details, "2" moves to
                    // BusinessActivity, and any other status, "0" included, closes the screen.
                    switch (entity.getData().getStatus()) {
                        case "1": {          // 检查支付状态并刷新详情
                            getLongOrderPayStatus();
                            getOrderInfo();   // 获取订单详情
                            break;
                        }
                        case "2": {          // 等待接单
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            startActivity(BusinessActivity.class, bundle);
                            finish();
                            break;
                        }
                        default: {          //其它 关闭本界面
                            finish();
                            break;
                        }
                    }
                }
            }
        }, this, true));
    }


    private void getLongOrderPayStatus() {
        // Asks whether the long-trip bill is ready to pay. Code 1 shows the amount title and hides
        // layoutOrderLongOne, while any other code does the reverse.
        HttpUtils.getInstance().getLongOrderPayStatus(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse gson = (BaseResponse) o;
                if (gson.getCode() == 1) {
                    tvCtTitle.setVisibility(View.VISIBLE);
                    layoutOrderLongOne.setVisibility(View.GONE);
                    // The button label doubles as state, because onViewClicked compares it with
                    // "等待生成". Changing either label string without changing that check would break
                    // the pay button.
                    btCtPay.setText("付款用车");
                } else {
                    tvCtTitle.setVisibility(View.GONE);
                    layoutOrderLongOne.setVisibility(View.VISIBLE);
                    btCtPay.setText("等待生成");
                }
            }
        }, this, true));
    }

    /**
     * Handles every clickable view through a single switch on the view id.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_back, R.id.bt_ct_close_pay, R.id.iv_sj_btn, R.id.iv_jj_btn, R.id.bt_markup_close, R.id.btn_order_add_price, R.id.layout_dt_distance_title, R.id.layout_ct_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.layout_ct_pay: {
                // While the label reads "等待生成", a tap polls the server again instead of opening
                // the pay dialog.
                if (!btCtPay.getText().toString().equals("等待生成")) {
                    if (orderDialog != null) {
                        orderDialog.show();
                    }
                } else {
                    getLongOrderPayStatus();
                    getOrderInfo();   // 获取订单详情
                }
                break;
            }
            // The markup close button and the long-trip close button both open the same
            // confirmation, which then deletes or cancels according to orderType.
            case R.id.bt_markup_close:
            case R.id.bt_ct_close_pay: {
                if (dialog != null) {
                    dialog.show();
                }
                break;
            }
            case R.id.layout_dt_distance_title: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", plusprice);
                startActivity(AddPriceActivity.class, bundle);
                break;
            }
            case R.id.iv_sj_btn: {
                // At 0 the minus button does nothing, so price cannot go negative. For example, 5
                // becomes 0 and shows "0.0", and a further tap leaves it at 0.
                if (price != 0) {
                    price -= 5;
                    tvMarkupPrice.setText(price + ".0");
                }
                break;
            }
            case R.id.iv_jj_btn: {
                // Each tap adds 5, for example 10 becomes 15 and shows "15.0".
                price += 5;
                tvMarkupPrice.setText(price + ".0");
                break;
            }
            case R.id.btn_order_add_price: {
                // A zero markup never opens the pay dialog. Otherwise both dialog slots show the
                // markup, for example price 15 gives "15.0".
                if (price == 0) {
                    ToastUtils.showMessage(this, "加价不能为0", Toast.LENGTH_SHORT);
                } else if (orderDialog != null) {
                    orderBuilder.setData(price + ".0", price + ".0");
                    orderDialog.show();
                }
                break;
            }
        }
    }


    /**
     * Receives the message from ZFBpay on the main thread. It is an inner class, so it can call
     * queryAlipay and read diaType directly.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> mActivityReference;
        private Context mContext;

        public MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
            mContext = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The result map from authV2 is wrapped in PayResult, and only its resultStatus is
                // checked.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryAlipay();
                    } else {
                        // Any status other than "9000" shows a message: "4000" has its own text,
                        // and every other value gets the cancel message.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showMessage(mContext, "未安装支付宝钱包", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.showMessage(mContext, "支付取消", Toast.LENGTH_SHORT);
                            // As with WeChat, a short-trip cancel still queries the server, so the
                            // details reload.
                            if (diaType.equals("102")) {
                                queryAlipay();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }


}
