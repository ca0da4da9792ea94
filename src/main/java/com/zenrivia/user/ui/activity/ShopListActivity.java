/*
 * Lists goods for the "goodId" extra in a two-column grid with pull-to-refresh and paging.
 * PullData drives the pages: onPullData sends getGoodIntroduce for a page, and onPullResponse
 * hands the reply to showList. showList fills ShopListAdapter and reports back through PullEnd.
 * The first load starts from an autoRefresh posted 150 ms after setup, and the order icon opens
 * ShopOrderActivity.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.model.entity.ShopEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.ShopListAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_shop_list)
    RecyclerView prShopList;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    private PullData pullData;
    private ShopListAdapter mShopListAdapter;
    /**
     * Read once in initViews and sent unchanged with every page request.
     */
    private String goodId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("蚂蚁商城");
        ivOrder.setVisibility(View.VISIBLE);

        goodId = getIntent().getStringExtra("goodId");

        prShopList.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data. The header/footer wrapper shows the empty view while it
        // has no items.
        mShopListAdapter = new ShopListAdapter(this, prShopList, null, R.layout.item_shop_list);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mShopListAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prShopList.setAdapter(mAdapter1);

        // The posted refresh runs after initViews returns on the main thread, by which time
        // pullData below has been created.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        pullData = new PullData(this, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The page number is sent as text, so page 2 becomes "2". The reply reaches
                // onPullResponse through the listener that PullData supplies.
                HttpUtils.getInstance().getGoodIntroduce(goodId, page + "", new BaseObserver<ShopEntity>(listener, ShopListActivity.this));
            }

            @Override
            public void onPullResponse(Object response, int Loadtype) {
                showList(response, Loadtype, mShopListAdapter);
            }
        };
    }


    /**
     * LoadMore appends a page and Refresh replaces the whole list. PullEnd is told whether
     * this page had any items; a null response (a failed call) ends the pull as failed.
     */
    private void showList(Object response, int Loadtype, ShopListAdapter mRecyclerAdapter) {
        ShopEntity gson = (ShopEntity) response;
        if (gson != null) {
            if (gson.getCode() == 1) {
                if (Loadtype == PullData.LoadMore) {
                    if (gson.getData() != null) {
                        // Assumes that a non-null data object always carries a non-null goods
                        // list.
                        if (gson.getData().getGoodList().size() > 0) {
                            mRecyclerAdapter.setAddData(gson.getData().getGoodList());
                            // The start index is the new count minus the page size. With 10 items
                            // and a 5-item page the count becomes 15, so rows 10 to 14 are
                            // reported as inserted.
                            mRecyclerAdapter.notifyItemRangeInserted(mRecyclerAdapter.getItemCount() - gson.getData().getGoodList().size(), gson.getData().getGoodList().size());
                        }
                    }
                } else if (Loadtype == PullData.Refresh) {
                    // A refresh replaces the whole list, and passes null when the reply has no
                    // data.
                    mRecyclerAdapter.setData(gson.getData() == null ? null : gson.getData().getGoodList());
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                pullData.PullEnd(Loadtype, gson.getData() != null && gson.getData().getGoodList().size() > 0);
            } else {
                // Server messages are shown only for a refresh, so a failed load-more ends
                // quietly.
                if (Loadtype == PullData.Refresh) {
                    ToastUtils.showMessage(this, gson.getMsg(), Toast.LENGTH_SHORT);
                }
                pullData.PullEnd(Loadtype, false);
            }
        } else {
            pullData.PullEnd(Loadtype, false);
        }
    }

    /**
     * tv_title_trip is routed here, but its click does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_order, R.id.tv_title_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order:
                startActivity(ShopOrderActivity.class);
                break;
            case R.id.tv_title_trip:
                break;
        }
    }
}
