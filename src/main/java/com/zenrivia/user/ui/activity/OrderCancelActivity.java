/*
 * Lets the user pick one cancellation reason for an order and confirm the cancel. initView reads
 * the order id from the launching intent, fetches the free-cancellation time and reason list into
 * cancelVos, and builds a confirmation dialog. Tapping a row marks only that reason, and
 * confirming sends the marked reason through cancelOrder. A successful cancel posts an OrderEvent
 * on the default EventBus, sets result code 101 and closes the screen; a non-1 code from either
 * request shows the server message as a toast.
 */
package com.zenrivia.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.bean.CancelVo;
import com.zenrivia.user.model.entity.CancelReasonEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.CancelReasonAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderCancelActivity extends Activity {


    @BindView(R.id.tv_cancel_title)
    TextView tvCancelTitle;
    @BindView(R.id.recycle_list)
    ListView recycleList;
    /**
     * Backs the adapter; each CancelVo's flag marks the chosen reason, and the click handler keeps
     * at most one flag set.
     */
    private ArrayList<CancelVo> cancelVos = new ArrayList<>();
    private CancelReasonAdapter mCancelReasonAdapter;
    private String orderId;
    private HintDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancle);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Null when the extra is absent; the value is sent as-is to both requests.
        orderId = getIntent().getStringExtra("orderId");
        mCancelReasonAdapter = new CancelReasonAdapter(recycleList, cancelVos, R.layout.item_order_cancel);
        recycleList.setAdapter(mCancelReasonAdapter);
        recycleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every flag before setting the tapped one, so only one reason is marked:
                // tapping row 2 after row 0 leaves only row 2 marked.
                for (CancelVo cancelVo : cancelVos) {
                    cancelVo.setFlag(false);
                }
                cancelVos.get(i).setFlag(true);
                mCancelReasonAdapter.setDatas(cancelVos);
                mCancelReasonAdapter.notifyDataSetChanged();
            }
        });
        HttpUtils.getInstance().getTimeAndReason(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                CancelReasonEntity entity = (CancelReasonEntity) o;
                if (entity.getCode() == 1) {
                    // Status "1" gives a text with no time limit. Otherwise the server's timeout
                    // is shown as a number of minutes; with no data the title stays as laid out.
                    if (entity.getData() != null && entity.data.getStatus().equals("1")) {
                        tvCancelTitle.setText("此订单在未结单前可免责取消哦！");
                    } else if (entity.getData() != null) {
                        tvCancelTitle.setText("此订单在" + entity.getData().getTimeout() + "分前可免责取消，超过该时间将不能取消订单！");
                    }
                    if (entity.getData() != null) {
                        // Reasons are appended, not replaced; an empty list leaves the rows as
                        // they were, but the adapter is still refreshed below.
                        if (entity.getData().getReasonList().size() > 0) {
                            for (String cancel : entity.getData().getReasonList()) {
                                CancelVo cancelVo = new CancelVo();
                                cancelVo.setTitle(cancel);
                                cancelVo.setFlag(false);
                                cancelVos.add(cancelVo);
                            }
                        }
                    }
                    mCancelReasonAdapter.setDatas(cancelVos);
                    mCancelReasonAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMessage(OrderCancelActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this));

        dialog = new HintDialog(OrderCancelActivity.this);
        // Builder is an inner class, so it is created from the first HintDialog; the field then
        // holds the dialog that create() returns, which the click handlers cancel and
        // onViewClicked shows.
        HintDialog.Builder builder = dialog.new Builder(this, "订单取消成功，退款金额将在1-7个工作日内退款到原支付方！");
        dialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog.cancel();
            }

            @Override
            public void click2() {
                // If no reason is marked, the title stays empty and the cancel request is still
                // sent with it.
                String title = "";
                for (CancelVo cancelVo : cancelVos) {
                    if (cancelVo.isFlag()) {
                        title = cancelVo.getTitle();
                    }
                }
                cancelOrder(title);
                dialog.cancel();
            }
        });
    }

    private void cancelOrder(String title) {

        HttpUtils.getInstance().orderCancel(orderId, title, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse entity = (BaseResponse) o;
                if (entity.getCode() == 1) {
                    // Posted before the result is set and the screen finishes, so OrderEvent
                    // subscribers receive it even though this screen then closes.
                    EventBus.getDefault().post(new OrderEvent(0, null));
                    Intent intent = new Intent(OrderCancelActivity.this, BusinessActivity.class);
                    // The intent only carries result code 101 back to the caller; BusinessActivity
                    // is not started here.
                    setResult(101, intent);
                    finish();
                } else {
                    ToastUtils.showMessage(OrderCancelActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    /**
     * layout_main_use closes without cancelling; layout_main_order opens the confirmation dialog,
     * and only its second button sends the request.
     */
    @OnClick({R.id.layout_main_use, R.id.layout_main_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_main_use:
                finish();
                break;
            case R.id.layout_main_order:
                if (dialog != null) {
                    dialog.show();
                }
                break;
        }
    }
}
