/*
 * Shows the user's points: a total fetched on every resume, and a paged pull-to-refresh list of
 * point records. PullData drives the list: each pull calls onPullData with a page number, the
 * reply comes back through onPullResponse to showList, and showList must end each pull with
 * PullEnd. Both requests send the phone user and token held in Constant. The first refresh is
 * triggered automatically shortly after the views are set up.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenrivia.user.model.bean.IntegralVo;
import com.zenrivia.user.model.entity.IntegralEntity;
import com.zenrivia.user.model.entity.IntegralListEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.IntegralAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.SpaceItemDecoration;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

/**
 * 描    述 :我的积分
 */
public class IntegralActivity extends BaseActivity {
    @BindView(R.id.iv_back)                     ImageView           ivBack;
    @BindView(R.id.tv_title_name)               TextView            tvTitleName;
    @BindView(R.id.tv_title_cancel)             TextView            tvTitleCancel;
    @BindView(R.id.publictitle)                 RelativeLayout      publictitle;
    @BindView(R.id.pr_goodslist)                RecyclerView        prGoodslist;
    @BindView(R.id.recycler_view_frame)         PtrClassicFrameLayout recyclerViewFrame;
    @BindView(R.id.layout_integral_order)       LinearLayout        layoutIntegralOrder;
    @BindView(R.id.layout_integral_shop)        LinearLayout        layoutIntegralShop;
    @BindView(R.id.tv_integral)                 TextView            tvIntegral;

    private IntegralAdapter                     mIntegralAdapter;
    private PullData pullData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的积分");

        prGoodslist.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data, and rows arrive only through showList.
        mIntegralAdapter     = new IntegralAdapter<IntegralVo>(this,prGoodslist,null,"0",R.layout.item_integral_list);
        // The RecyclerView gets the header-and-footer wrapper, and its empty view is shown while
        // there are no rows.
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mIntegralAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prGoodslist.addItemDecoration(new SpaceItemDecoration(2));
        prGoodslist.setAdapter(mAdapter1);

        // The 150 ms delay runs the first refresh after initViews has returned, and by then
        // pullData below is already assigned.
        recyclerViewFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerViewFrame.autoRefresh(true);
            }
        }, 150);

        pullData = new PullData(this,recyclerViewFrame) {
            @Override
            public void onPullData(HttpDataListener listener, boolean isfrist, int page) {
                // The page number from PullData is sent as a string, and PullData's listener is
                // handed to the observer to receive the result.
                HttpUtils.getInstance().getMyPointList(Constant.phoneUser,""+page, Constant.UTOKEN,new BaseObserver(listener,IntegralActivity.this));
            }

            @Override
            public void onPullResponse(Object response, int Loadtype) {
                // Loadtype tells showList whether to append the rows or replace them.
                showList(response,Loadtype,mIntegralAdapter);
            }
        };
    }

    /**
     * 显示数据
     * @param response  response
     * @param Loadtype  Loadtype
     */
    private void showList(Object response, int Loadtype, IntegralAdapter mRecyclerAdapter){
        // The response must be an IntegralListEntity for this cast to succeed.
        IntegralListEntity gson = (IntegralListEntity)response;
        // A null response (a failed call) ends the pull as failed.
        if(gson != null){
            if(gson.getCode() == 1){
                // A load-more page that is empty or missing leaves the adapter unchanged.
                if(Loadtype == PullData.LoadMore){
                    if (gson.getData()!= null &&gson.getData().getuPointList().size() > 0) {
                        mRecyclerAdapter.setAddData(gson.getData().getuPointList());
                        // The insert range is computed after setAddData has added the page: with
                        // 10 rows shown and 10 new ones, getItemCount gives 20, so rows 10 to 19
                        // are reported as inserted.
                        mRecyclerAdapter.notifyItemRangeInserted(mRecyclerAdapter.getItemCount() - gson.getData().getuPointList().size(), gson.getData().getuPointList().size());
                    }
                }else if(Loadtype == PullData.Refresh){
                    // A refresh replaces the rows, or hands null to the adapter when the response
                    // has no data.
                    mRecyclerAdapter.setData(gson.getData() == null ? null : gson.getData().getuPointList());
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                // PullEnd gets true when the page had rows. It gets false when the page was empty
                // or missing, or the server returned a code other than 1.
                pullData.PullEnd(Loadtype, gson.getData() != null && gson.getData().getuPointList().size() > 0);
            }else{
                // Server errors appear as a toast only on refresh; a failed load-more ends
                // silently.
                if(Loadtype == PullData.Refresh)ToastUtils.showMessage(this,gson.getMsg(),Toast.LENGTH_SHORT);
                pullData.PullEnd(Loadtype,false);
            }
        }else{
            pullData.PullEnd(Loadtype,false);
        }
    }

    @OnClick({R.id.layout_integral_order, R.id.layout_integral_shop,R.id.iv_back})
    public void onViewClicked(View view) {
        // The order and shop entries open their own screens, and back closes this one.
        switch (view.getId()) {
            case R.id.layout_integral_order://兑换订单
                startActivity(ShopOrderActivity.class);
                break;
            case R.id.layout_integral_shop:
                startActivity(ShopMainActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The total is fetched on every resume, so it also updates when the user returns from the
        // shop or order screens.
        super.onResume();
        getMyPoint();
    }

    /**
     * 我的商城总积分
     */
    private void getMyPoint() {
        HttpUtils.getInstance().getMyPoint(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                IntegralEntity entity = (IntegralEntity) o;
                // The total changes only for code 1 with data; otherwise the previous value stays
                // on screen.
                if(entity.getCode() == 1 && entity.getData() != null){
                    tvIntegral.setText(entity.getData().getMyPoint());
                }
            }
        },this,true));
    }

}
