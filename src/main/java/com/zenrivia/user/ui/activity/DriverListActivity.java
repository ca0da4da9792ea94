/*
 * Lists the user's drivers in an ExpandableListView where the expand listener collapses every
 * other group, keeping one open at a time. Each onResume refetches the list over HTTP with
 * Constant.phoneUser and Constant.UTOKEN. The response replaces the contents of driverListVos,
 * which DriverAdapter shares by reference, and the first group is then expanded.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.bean.DriverListVo;
import com.zenrivia.user.model.entity.DriverListEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.DriverAdapter;

import java.util.ArrayList;

public class DriverListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.exlist_driver)
    ExpandableListView exlistDriver;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;

    private DriverAdapter mDriverAdapter;
    /**
     * This is the same list instance handed to DriverAdapter. It is cleared and refilled in place
     * rather than replaced, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<DriverListVo> driverListVos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的司机");
        // 去掉 group indicator，这样不容易从视觉上辨是否为 group
        exlistDriver.setGroupIndicator(null);
        mDriverAdapter = new DriverAdapter(driverListVos,this);
        exlistDriver.setAdapter(mDriverAdapter);
        // Accordion behavior: expanding group num collapses every other index. For example, with
        // three drivers, expanding group 1 collapses groups 0 and 2.
        exlistDriver.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int num) {
                for (int i = 0; i < driverListVos.size(); i++) {
                    if (i != num) {
                        exlistDriver.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initViews reloads the list every time the screen returns to
        // the foreground.
        getDriverList();

    }

    private void getDriverList() {
        HttpUtils.getInstance().getDriver(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                DriverListEntity entity = (DriverListEntity) o;
                // Only code 1 with non-null data updates the list. Any other response leaves the
                // previously shown rows in place.
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        driverListVos.clear();
                        driverListVos.addAll(entity.getData());
                        mDriverAdapter.notifyDataSetChanged();
                        // Expanding group 0 fires the listener above, which collapses whichever
                        // other group was open before the refresh.
                        exlistDriver.expandGroup(0);//默认第一个元素展开显示
                    }
                }
            }
        }, this,true));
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
