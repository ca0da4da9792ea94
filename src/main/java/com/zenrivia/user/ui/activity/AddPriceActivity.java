/*
 * Shows the OrderDetailVo.Info records handed in by the caller. The list comes from the intent
 * extra "list" and is shown through AddPriceAdapter inside a header/footer wrapper that supplies
 * an empty view. The back icon closes the screen.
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
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.model.bean.OrderDetailVo;
import com.zenrivia.user.ui.adapter.AddPriceAdapter;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;

public class AddPriceActivity extends BaseActivity {


    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_shop_list)
    RecyclerView prShopList;

    private AddPriceAdapter mAddPriceAdapter;

    /**
     * Starts empty but is replaced in initViews by the intent extra; if the extra is absent,
     * getSerializableExtra returns null, so this field becomes null.
     */
    private ArrayList<OrderDetailVo.Info> plusprice = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("加价记录");
        // The unchecked cast expects the caller to have put an ArrayList of OrderDetailVo.Info
        // under the key "list"; a different serializable type throws ClassCastException here.
        plusprice = (ArrayList<OrderDetailVo.Info>)getIntent().getSerializableExtra("list");
        prShopList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the records are supplied afterwards through setAddData.
        mAddPriceAdapter = new AddPriceAdapter(prShopList, null, R.layout.item_add_price);
        // The RecyclerView gets the wrapper, not AddPriceAdapter itself, so the empty view set on
        // the wrapper is the one the list uses.
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mAddPriceAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        prShopList.setAdapter(mAdapter1);
        // Data is set only after the adapter chain is attached, and then the inner adapter is told
        // to redraw.
        mAddPriceAdapter.setAddData(plusprice);
        mAddPriceAdapter.notifyDataSetChanged();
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
