/*
 * Shows the user's business orders as a paged pull-to-refresh list and lets the user confirm,
 * cancel or delete an order. Loading runs through a PullData subclass: onPullData requests one
 * page, and onPullResponse hands the reply to DealPullData to fill BizOrderAdapter. Order actions
 * arrive as OrderEvent objects. Types 2 to 4 store the action in num and the order id in orderId,
 * then show a shared confirm dialog whose second button runs the matching request. Each successful
 * request posts a type 1 OrderEvent, which onEventMainThread answers with a pull-down refresh.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zenrivia.user.base.DealPullData;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.entity.BizOrderListEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.BizOrderAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.zenrivia.user.widget.SpaceItemDecoration;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BizOrderListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.pr_orderslist)
    RecyclerView prOrderslist;
    private BizOrderAdapter orderAdapter;
    private PullData pullData;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Replaced by builder.create() in initViews, so the dialog shown and cancelled later is the
     * one the builder created.
     */
    private HintDialog mHintDialog;
    private HintDialog.Builder builder;
    /**
     * Pending action chosen by the latest OrderEvent: 2 confirm, 3 cancel, 4 delete. It stays 0
     * before any such event, and then the dialog's second button only closes the dialog.
     */
    private int num;
    /**
     * Id of the order the pending action applies to; it is set by the same event as num and
     * overwritten by the next one.
     */
    private String orderId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizorder_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的订单");

        prOrderslist.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new BizOrderAdapter(this, prOrderslist, null, R.layout.item_bizorder_layout);
        // The wrapper, not BizOrderAdapter, is set on the list, so the wrapper's empty view shows
        // when there are no orders.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(orderAdapter);
        mAdapter.setEmptyView(new ToEmptyView().onEmptyView(this));
        prOrderslist.addItemDecoration(new SpaceItemDecoration(2));
        prOrderslist.setAdapter(mAdapter);

        // The first load is posted with a 150 ms delay, so it runs after initViews returns, by
        // which time pullData below has been created.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150l);
        pullData = new PullData(BizOrderListActivity.this, recyclerViewFrame) {

            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                HttpUtils.getInstance().getBusinessOrderList(Constant.phoneUser,
                        page+"",Constant.UTOKEN,
                        new BaseObserver<>(listener, BizOrderListActivity.this));
            }

            @Override
            public void onPullResponse(Object response, int Loadtype) {
                // The reply is cast to BizOrderListEntity and passed, with Loadtype unchanged, to
                // DealPullData along with the adapter it fills.
                new DealPullData().onDealPullData(getApplicationContext(), pullData, Loadtype, (BizOrderListEntity) response, orderAdapter);
            }
        };

        mHintDialog = new HintDialog(this);
        // The builder is an inner class of a first HintDialog; the dialog kept is the one the
        // builder creates. Its texts are changed per action in onEventMainThread.
        builder = mHintDialog.new Builder(this, "确定完成码？");
        mHintDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                mHintDialog.cancel();
            }

            @Override
            public void click2() {
                switch (num){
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

                mHintDialog.cancel();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderEvent event) {
        // Type 1 reloads the list; types 2, 3 and 4 each record the action and order id, show the
        // dialog and change its texts; any other type is ignored.
        switch (event.getType()) {
            case 1:
                pullData.getPullDownToRefresh(true);
                break;
            case 2:
                num = 2;
                mHintDialog.show();
                // The message of an action event must be a String order id, or this cast throws.
                orderId = (String) event.getMag();
                builder.changeNane("确定", "确认完成订单？");
                break;
            case 3:
                num = 3;
                mHintDialog.show();
                orderId = (String) event.getMag();
                builder.changeNane("确定", "确认取消订单？");
                break;
            case 4:
                num = 4;
                mHintDialog.show();
                orderId = (String) event.getMag();
                builder.changeNane("确定", "确认删除订单？");
                break;
        }
    }

    /**
     * Asks the server to complete the stored order. On code 1 it posts a type 1 OrderEvent so the
     * list refreshes; the server's msg is toasted whether or not it succeeded.
     */
    private void confirmEntOrder() {
        HttpUtils.getInstance().confirmEntOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {

                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                }

                ToastUtils.showMessage(BizOrderListActivity.this.getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }

    /**
     * Same flow as confirmEntOrder, for cancelling the stored order.
     */
    private void cancelBusinessOrder() {
        HttpUtils.getInstance().cancelBusinessOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {

                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                }

                ToastUtils.showMessage(BizOrderListActivity.this.getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }


    /**
     * Same flow as confirmEntOrder, for deleting the stored order.
     */
    private void delBusinessOrder() {
        HttpUtils.getInstance().delBusinessOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {

                BaseResponse gosn = (BaseResponse) o;
                if (gosn.getCode() == 1) {
                    EventBus.getDefault().post(new OrderEvent(1, null));
                }

                ToastUtils.showMessage(BizOrderListActivity.this.getApplicationContext(), gosn.getMsg(), Toast.LENGTH_SHORT);
            }
        }, this, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
