/*
 * Lists the user's exchange orders page by page, with pull-to-refresh and load-more. PullData
 * drives the paging: onPullData asks the server for one page of orders for the current user, and
 * onPullResponse passes the result to showList. showList updates the adapter by load type and
 * reports each result to PullEnd. The first load is started by an auto refresh posted 150 ms after
 * setup.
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
import com.zenrivia.user.base.PullData;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.model.bean.IntegralOrderVo;
import com.zenrivia.user.model.entity.IntegralOrderEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.ShopOrderAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class ShopOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_shop_list)
    RecyclerView prShopList;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;
    private ShopOrderAdapter mShopOrderAdpater;
    /**
     * Created at the end of initViews; showList uses it to report each pull's result through
     * PullEnd.
     */
    private PullData pullData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("兑换订单");
        prShopList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; showList fills it on refresh and adds to it on load-more.
        mShopOrderAdpater = new ShopOrderAdapter(this, prShopList, null, R.layout.item_shop_order);
        // The RecyclerView gets the wrapper so the empty view can show, while showList updates and
        // notifies mShopOrderAdpater directly.
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mShopOrderAdpater);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prShopList.setAdapter(mAdapter1);

        // The runnable runs after initViews has returned, so pullData is already assigned when
        // autoRefresh starts the first pull.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        pullData = new PullData(this, recyclerViewFrame) {

            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The page number is sent as a string together with the user's phone and token
                // from Constant; the response comes back through the listener that PullData
                // supplies.
                HttpUtils.getInstance().getUporder(Constant.phoneUser, page + "", Constant.UTOKEN, new BaseObserver(listener, ShopOrderActivity.this));
            }
            @Override
            public void onPullResponse(Object response, int Loadtype) {
                showList(response, Loadtype, mShopOrderAdpater);
            }
        };

    }
    // LoadMore appends the page to the list, Refresh replaces the list
    private void showList(Object response, int Loadtype, ShopOrderAdapter mRecyclerAdapter) {
        // A null response (a failed call) ends the pull as failed.
        IntegralOrderEntity gson = (IntegralOrderEntity) response;
        boolean isSuccess = false;
        if (null != gson) {
            if (gson.getCode() == 1) {
                // On load-more, an empty page or missing data leaves the list as it is.
                if (Loadtype == PullData.LoadMore) {
                    if (gson.getData() != null && gson.getData().getUporderList().size() > 0) {
                        mRecyclerAdapter.setAddData(gson.getData().getUporderList());
                        // The start position is the item count after adding, minus the page size;
                        // for example, 10 items plus a page of 5 gives a count of 15, so 5 items
                        // are inserted from position 10.
                        mRecyclerAdapter.notifyItemRangeInserted(mRecyclerAdapter.getItemCount() - gson.getData().getUporderList().size(), gson.getData().getUporderList().size());

                    }
                }else if (Loadtype == PullData.Refresh){
                    // A refresh replaces the whole list, with null when the response carries no
                    // data.
                    mRecyclerAdapter.setData(gson.getData() == null ? null : gson.getData().getUporderList());
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                // Even with code 1, PullEnd gets false when the data is missing or the page is
                // empty.
                isSuccess = gson.getData() != null && gson.getData().getUporderList().size() > 0 ? true : false;
                pullData.PullEnd(Loadtype, isSuccess);
            } else {
                // Only a failed refresh shows the server message; a failed load-more just ends the
                // pull as failed.
                if (Loadtype == PullData.Refresh) {
                    ToastUtils.showMessage(ShopOrderActivity.this, gson.getMsg(), Toast.LENGTH_SHORT);
                }
                pullData.PullEnd(Loadtype, false);
            }
        } else {
            pullData.PullEnd(Loadtype, false);
        }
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
