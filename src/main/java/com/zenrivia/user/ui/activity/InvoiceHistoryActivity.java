/*
 * Lists the user's invoice history page by page in a pull-to-refresh RecyclerView. initViews wraps
 * an InvoiceAdapter in a header/footer adapter with an empty view, schedules an automatic refresh,
 * and builds a PullData. Its onPullData requests one page of invoices for Constant.phoneUser with
 * Constant.UTOKEN. Each response comes back through onPullResponse, which hands it to DealPullData
 * together with the load type and the adapter so the list is updated. The back arrow closes the
 * screen.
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
import com.zenrivia.user.ui.adapter.InvoiceAdapter;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

/*******************************************************************************
 *
 * DES: 历史开发票
 *******************************************************************************/

public class InvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_goodslist)
    RecyclerView prGoodslist;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout recyclerViewFrame;


    private InvoiceAdapter mInvoiceAdapter;
    private PullData pullData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("开票历史");

        prGoodslist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, and rows arrive only through DealPullData. Wrapping
        // it in RecyclerAdapterWithHF is what lets the list show the ToEmptyView layout while it
        // has no rows.
        mInvoiceAdapter = new InvoiceAdapter(this, prGoodslist, null, R.layout.item_invoice_layout);
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mInvoiceAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prGoodslist.setAdapter(mAdapter1);
        // The refresh is posted to run 150 ms later rather than now, so it fires after initViews
        // has returned and pullData below has been assigned.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);
        pullData = new PullData(this, recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The page number is sent to the request as text, so page 2 goes out as "2". The
                // listener handed in by PullData receives the result through BaseObserver.
                HttpUtils.getInstance().getInvoiceList(Constant.phoneUser, page + "", Constant.UTOKEN, new BaseObserver<>(listener, InvoiceHistoryActivity.this.getApplicationContext()));
            }

            @Override
            public void onPullResponse(Object response, int loadType) {
                // The cast assumes getInvoiceList delivers a BaseResponseList. loadType is passed
                // through unchanged, so DealPullData can treat this page according to the kind of
                // load that produced it.
                new DealPullData().onDealPullData(InvoiceHistoryActivity.this.getApplicationContext(), pullData, loadType, (BaseResponseList) response, mInvoiceAdapter);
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
