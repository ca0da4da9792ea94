/*
 * Shows a scrollable, pull-to-refresh list filled page by page from the getMyEntUser request.
 * initViews puts a ConsignorAdapter inside a header/footer adapter that has an empty view and
 * schedules an automatic refresh. It then creates a PullData: its onPullData requests a page, and
 * its onPullResponse hands the reply to DealPullData, which updates the adapter. The adapter field
 * and pullData are shared between this setup and those callbacks.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.DealPullData;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponseList;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.ConsignorAdapter;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class MyConsignorListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pr_shop_list)
    RecyclerView prShopList;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    /**
     * Starts with no data; rows arrive only through DealPullData in onPullResponse.
     */
    private ConsignorAdapter mConsignorAdapter;
    private PullData pullData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consignor);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的货主");
        prShopList.setLayoutManager(new LinearLayoutManager(this));
        mConsignorAdapter = new ConsignorAdapter(this, prShopList, null, R.layout.item_consignor_list);
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(mConsignorAdapter);
        // Shown by the wrapper while the inner adapter has no rows, which is the case until the
        // first page is handled.
        mAdapter.setEmptyView(new ToEmptyView().onEmptyView(this));
        prShopList.setAdapter(mAdapter);
        // The runnable runs on the UI thread only after this method returns, so pullData below is
        // already assigned when the refresh fires.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);

        pullData = new PullData(this, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener httpDataListener, boolean isHead, int page) {
                // The page index is sent as a string (page 2 becomes "2"), together with the phone
                // and token held in Constant; the observer reports back through httpDataListener.
                HttpUtils.getInstance().getMyEntUser(Constant.phoneUser, page + "", Constant.UTOKEN,
                        new BaseObserver(httpDataListener, MyConsignorListActivity.this));
            }

            @Override
            public void onPullResponse(Object obj, int loadType) {
                // loadType is passed on unchanged to DealPullData, together with pullData and the
                // adapter it updates.
                new DealPullData().onDealPullData(MyConsignorListActivity.this, pullData, loadType,
                        (BaseResponseList) obj, mConsignorAdapter);
            }
        };
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
