/*
 * Shows the user's trips in a paged, pull-to-refresh list, lets the user mark one trip, and opens
 * InvoiceActivity for the marked trip. Pages are fetched through a PullData subclass using the
 * stored phone and token, and DealPullData fills TripAdapter from each response. Selection arrives
 * on the main thread as an OrderEvent of type 5, which sets the flag on the matching trip and
 * updates the summary line. The next button later reads those flags back from the adapter's data.
 */
package com.zenrivia.user.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zenrivia.user.base.DealPullData;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.bean.TripVo;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponseList;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.TripAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class TripActivity extends BaseActivity {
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
    @BindView(R.id.pr_goodslist)
    RecyclerView prGoodslist;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.tv_trip_tab)
    TextView tvTripTab;
    @BindView(R.id.btn_trip_next)
    Button btnTripNext;
    private TripAdapter mTripAdapter;
    private PullData pullData;
    /**
     * Scratch list holding the adapter's items for the span of one handler call. It is cleared and
     * refilled before each use, so entries from an earlier call are not kept.
     */
    private ArrayList<TripVo> tripVos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initViews() {
        tvTitleName.setText("我的订单");
        prGoodslist.setLayoutManager(new LinearLayoutManager(this));
        mTripAdapter = new TripAdapter(prGoodslist, null, R.layout.item_trip_layout);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mTripAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prGoodslist.setAdapter(mAdapter1);
        // Posted so the refresh starts after initViews has returned and pullData, assigned below,
        // exists.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        pullData = new PullData(this, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener httpDataListener, boolean isFirst, int page) {

                HttpUtils.getInstance().getTripList(Constant.phoneUser, page + "", Constant.UTOKEN, new BaseObserver(httpDataListener, getApplicationContext()));
            }

            @Override
            public void onPullResponse(Object baseResponse, int loadType) {
                new DealPullData().onDealPullData(getApplicationContext(), pullData, loadType, (BaseResponseList) baseResponse, mTripAdapter);
            }
        };


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(OrderEvent msgInfor) {
        // Only type 5 is handled; events of any other type are ignored.
        switch (msgInfor.getType()) {
            case 5:
                // Single selection: mark only the trip whose order id matches the event
                tripVos.clear();
                tripVos.addAll(mTripAdapter.getData());
                // Every trip is unflagged and only the one whose order id equals the event's value
                // is flagged, which gives a single selection. With ids A, B and C and an event
                // carrying B, only B ends up flagged and the summary shows B's amount. If no id
                // matches, all flags are cleared and the summary keeps its previous text.
                for (TripVo tripVo : tripVos) {
                    tripVo.setFlag(false);
                    if (tripVo.getOrderId().equals(msgInfor.getMag())) {
                        tripVo.setFlag(true);
                        tvTripTab.setText(Html.fromHtml("已选" + "<font color='#f7894c'>" + 1 + "</font>" + "条行程单，" + "共计" + "<font color='#f7894c'>" + tripVo.getAmount() + "</font>" + "元"));

                    }

                }
                // Redraws the rows so they show the flags just set on the items returned by
                // getData.
                mTripAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_trip_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_trip_next:
                tripVos.clear();
                tripVos.addAll(mTripAdapter.getData());
                // The first flagged trip wins: its order id and amount go to InvoiceActivity under
                // the keys "id" and "price", and return skips the toast below.
                for (TripVo tripVo:tripVos){
                    if (tripVo.isFlag()){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", tripVo.getOrderId());
                        bundle.putString("price",tripVo.getAmount() );
                        startActivity(InvoiceActivity.class, bundle);
                        return;
                    }
                }

                // Reached only when no trip in the adapter's data is flagged.
                ToastUtils.showMessage(getApplicationContext(),"请选择行程单",Toast.LENGTH_SHORT);



                break;

        }
    }
}
