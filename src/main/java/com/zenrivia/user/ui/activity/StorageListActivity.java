/*
 * Lists storages near a position handed in by the caller, a page at a time, with pull-to-refresh.
 * initViews reads the longitude and latitude extras and installs a StorageAdapter wrapped in a
 * header/footer adapter that shows an empty view when there are no rows. It then schedules a
 * refresh 150 ms later. That refresh goes through the PullData subclass: onPullData requests a
 * page from the server, and onPullResponse hands the parsed list to DealPullData, which fills the
 * adapter according to the load type.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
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
import com.zenrivia.user.base.DealPullData;
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponseList;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.StorageAdapter;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

/**
 * 附近仓储
 */
public class StorageListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_storage_list)
    RecyclerView prStorageList;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    private PullData pullData;
    private StorageAdapter mStorageAdapter;
    private String longitude, latitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        // Fills the @BindView fields, so it has to run before any code that reads them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("附近仓储");
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is what later goes into
        // the request.
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        prStorageList.setLayoutManager(new LinearLayoutManager(this));
        mStorageAdapter = new StorageAdapter(this, prStorageList, null, R.layout.item_storage_layout);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mStorageAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prStorageList.setAdapter(mAdapter1);
        // The refresh is posted rather than started here. By the time the 150 ms runnable runs on
        // the main thread, initViews has returned and pullData, assigned below, already exists.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        pullData = new PullData(this, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener httpDataListener, boolean isFirst, int page) {
                // Latitude comes before longitude in this call, and the page number is sent as
                // text, e.g. page 2 becomes "2".
                HttpUtils.getInstance().getStorageList(latitude, longitude, page + "", new BaseObserver(httpDataListener, StorageListActivity.this));
            }

            @Override
            public void onPullResponse(Object baseResponse, int loadType) {
                new DealPullData().onDealPullData(StorageListActivity.this, pullData, loadType, (BaseResponseList) baseResponse, mStorageAdapter);
            }
        };


    }


    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

        }
    }
}
