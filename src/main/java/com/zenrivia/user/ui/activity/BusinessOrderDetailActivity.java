/*
 * Shows one business order, fetched by the id passed in the launching intent, and lets the user
 * phone a fixed number or confirm, cancel or delete the order. initViews builds two HintDialogs
 * once, and onResume reloads the detail each time the screen comes back. The reply decides whether
 * the cancel and confirm buttons or the delete button are visible. The three order actions share
 * one confirmation dialog: onViewClicked stores an action code in num, rewrites the dialog text
 * and shows it, and the dialog's confirm callback dispatches on num. Each successful action posts
 * an OrderEvent and closes the screen.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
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
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.entity.EntOrderDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.OrderCarAdapter;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.zenrivia.user.widget.MyListView;

import org.greenrobot.eventbus.EventBus;

public class BusinessOrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_tab)
    TextView tvOrderTab;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address)
    TextView tvOrderEndAddress;
    @BindView(R.id.btn_order_phone)
    Button btnOrderPhone;
    @BindView(R.id.btn_order_confirm)
    Button btnOrderConfirm;
    @BindView(R.id.list_order_car)
    MyListView listOrderCar;
    @BindView(R.id.btn_order_cancel)
    Button btnOrderCancel;
    @BindView(R.id.btn_order_delete)
    Button btnOrderDelete;
    /**
     * Adapter for the car list. It starts with no data and is filled by setDatas each time the
     * detail loads.
     */
    private OrderCarAdapter mOrderCarAdapter;
    /**
     * Dialog that offers to dial the fixed number; its confirm button calls callPhone.
     */
    private HintDialog phoneDialog;
    /**
     * Single confirmation dialog reused by confirm, cancel and delete; its text is replaced
     * through builder1 before every show.
     */
    private HintDialog hintDialog;
    /**
     * Order id read from the "id" intent extra in initViews and sent with every request; if the
     * extra is absent it stays null.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_detail);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        // Must run before onResume, because getEntOrderDetail and the three actions all send this
        // id.
        orderId = getIntent().getStringExtra("id");
        tvTitleName.setText("订单详情");
        phoneDialog = new HintDialog(this);
        // Builder is an inner class, so a HintDialog instance is needed to construct it; create()
        // then replaces phoneDialog with the built dialog.
        HintDialog.Builder builder = phoneDialog.new Builder(this, "0000-0000000");
        phoneDialog = builder.create();
        // click1 dismisses without dialing; click2 dials through callPhone and then dismisses.
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                phoneDialog.cancel();
            }

            @Override
            public void click2() {
                callPhone();
                phoneDialog.cancel();
            }
        });
        builder.changeNane("拨打", "0000-0000000");
        hintDialog = new HintDialog(this);
        // Kept in a field, unlike builder, because onViewClicked must rewrite this dialog's text
        // for each action.
        builder1 = hintDialog.new Builder(this, "确定完成码？");
        hintDialog = builder1.create();
        builder1.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                hintDialog.cancel();
            }

            @Override
            public void click2() {
                // num 2 confirms, 3 cancels and 4 deletes; any other value, including the initial
                // 0, makes the confirm button only close the dialog. For example, the delete
                // button sets num to 4, so confirming here calls delBusinessOrder.
                switch (num) {
                    case 2:
                        confirmEntOrder();
                        break;
                    case 3:
                        cancelBusinessOrder();
                        break;
                    case 4:
                        delBusinessOrder();
                        break;
                }
                // The dialog closes once the request has only been started; the reply arrives
                // later in that request's onNext.
                hintDialog.cancel();
            }
        });

        // Created without data; rows arrive from getEntOrderDetail.
        mOrderCarAdapter = new OrderCarAdapter<>(listOrderCar, null, false, R.layout.item_car_type3);
        listOrderCar.setAdapter(mOrderCarAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the status label and buttons current after returning
        // from another screen.
        getEntOrderDetail();
    }

    /**
     * Starts a call to the fixed number only when CALL_PHONE is already granted; otherwise it
     * returns without calling or telling the user.
     */
    public void callPhone() {
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-0000000"));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentPhone);
        }
    }

    private void getEntOrderDetail() {
        // The reply is cast to EntOrderDetailEntity; a code other than 1 or a null data block
        // leaves every view as it was.
        HttpUtils.getInstance().getEntOrderDetail(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                EntOrderDetailEntity entity = (EntOrderDetailEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        tvOrderName.setText(entity.getData().getcName());
                        // The phone number passes through CommonAPI.SecretPhone before display
                        // instead of being shown as received.
                        tvOrderPhone.setText(CommonAPI.SecretPhone(entity.getData().getcPhone()));
                        tvOrderType.setText(entity.getData().getgType());
                        tvOrderTime.setText(entity.getData().getViewtime());
                        tvOrderStartAddress1.setText(entity.getData().getcDistrict());
                        tvOrderStartAddress2.setText(entity.getData().getcPlace());
                        tvOrderEndAddress1.setText(entity.getData().getrDistrict());
                        tvOrderEndAddress.setText(entity.getData().getrPlace());
                        mOrderCarAdapter.setDatas(entity.getData().getCarList());
                        // Status "3" gets the completed label and can only be deleted; any other
                        // status counts as in progress and offers cancel and confirm instead.
                        if (entity.getData().getStatus().equals("3")) {
                            tvOrderTab.setText("已完成");
                            btnOrderDelete.setVisibility(View.VISIBLE);
                            btnOrderCancel.setVisibility(View.GONE);
                            btnOrderConfirm.setVisibility(View.GONE);
                        } else {
                            tvOrderTab.setText("进行中");
                            btnOrderDelete.setVisibility(View.GONE);
                            btnOrderCancel.setVisibility(View.VISIBLE);
                            btnOrderConfirm.setVisibility(View.VISIBLE);

                        }
                    }


                }
            }
        }, this, true));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for request code 100 are handled; when the first permission is granted, the
        // call is retried through callPhone.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void confirmEntOrder() {
        // cancelBusinessOrder and delBusinessOrder have the same shape and differ only in the
        // endpoint: on code 1 an OrderEvent(1, null) is posted on the default EventBus and the
        // screen finishes.
        HttpUtils.getInstance().confirmEntOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                    finish();
                }
                // The server message is shown whether or not the action succeeded; the application
                // context is used because the activity may already be finishing.
                ToastUtils.showMessage(getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }
    private void cancelBusinessOrder() {
        HttpUtils.getInstance().cancelBusinessOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                    finish();
                }
                ToastUtils.showMessage(getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }
    private void delBusinessOrder() {
        HttpUtils.getInstance().delBusinessOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                    finish();
                }
                ToastUtils.showMessage(getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }
    /**
     * Action code set by onViewClicked and read when hintDialog's confirm button is pressed; see
     * the switch in initViews.
     */
    private int num;
    /**
     * Builder behind hintDialog, assigned in initViews. It is kept so onViewClicked can change the
     * dialog's texts through changeNane.
     */
    private HintDialog.Builder builder1;

    @OnClick({R.id.btn_order_delete, R.id.btn_order_phone, R.id.btn_order_cancel, R.id.btn_order_confirm, R
            .id.iv_back})
    public void onViewClicked(View view) {
        // Each order action sets num before showing hintDialog, so the confirm callback knows
        // which request to send; the phone button and back arrow need no code.
        switch (view.getId()) {
            case R.id.btn_order_delete:
                num = 4;
                builder1.changeNane("确定", "确认删除订单？");
                hintDialog.show();
                break;
            case R.id.btn_order_phone:
                phoneDialog.show();
                break;
            case R.id.btn_order_cancel:
                num = 3;
                builder1.changeNane("确定", "确认取消订单？");
                hintDialog.show();
                break;
            case R.id.btn_order_confirm:
                num = 2;
                builder1.changeNane("确定", "确认完成订单？");
                hintDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
