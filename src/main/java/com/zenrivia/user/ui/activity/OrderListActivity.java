/*
 * Shows the user's orders as swipeable pages, one page per delivery type fetched from the server.
 * initViews builds a tab strip and a ViewPager adapter that both size themselves from the shared
 * distributionVos list, links the two, and then requests the types. When a successful response
 * arrives, the list is refilled in place and both adapters are notified, so the tabs and pages
 * keep the same count; until then both show nothing. Taps on the title bar either close the screen
 * or open TripActivity.
 */
package com.zenrivia.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.model.bean.DistributionVo;
import com.zenrivia.user.model.entity.DistributionEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.OrderListAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @describe:我的订单
 */
public class OrderListActivity extends BaseActivity {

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
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private OrderListAdapter mOrderListAdapter;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * The tab adapter reads this field on every call and the same list object is handed to
     * OrderListAdapter, so it is refilled with clear and addAll rather than replaced by a new
     * list.
     */
    private ArrayList<DistributionVo> distributionVos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_main);
        // The binding must happen before any view setup, because initViews dereferences the
        // annotated fields, which stay null until then.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的订单");
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full indicator width instead of laying them out
        // as a scrolling row.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 until distributionList fills the list, so no tabs are drawn before the
                // response.
                return distributionVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_999999));//未选中的颜色
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_94aaff));//选中的颜色
                // Index stays within 0 to size minus 1 because getCount bounds it, and each tab's
                // label is that delivery type's distype.
                colorTransitionPagerTitleView.setText(distributionVos.get(index).getDistype());

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab tap moves the pager; the reverse direction, from a swipe back to
                        // the highlighted tab, comes from ViewPagerHelper.bind below.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // Wrap-content mode makes the underline only as wide as the tab's text rather than
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(8.0F);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_94aaff));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        mOrderListAdapter = new OrderListAdapter(getSupportFragmentManager(), distributionVos);
        viewPager.setAdapter(mOrderListAdapter);

        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // colour transitions follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Runs last so both adapters already exist when the response handler notifies them.
        distributionList();
    }

    /**
     * 配送类型
     */
    private void distributionList() {
        HttpUtils.getInstance().orderDistypeList(new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                DistributionEntity entity = (DistributionEntity) o;
                // Only code 1 with non-null data counts as success; any other response leaves the
                // current list, tabs and pages unchanged.
                if (entity.getCode() == 1 && entity.getData() != null) {
                    // Clearing first makes a repeated request replace the delivery types instead
                    // of appending duplicate tabs.
                    distributionVos.clear();
                    distributionVos.addAll(entity.getData());

                    // Both adapters are notified because each derives its count from the list
                    // separately; notifying only one would leave tabs and pages out of step.
                    mOrderListAdapter.notifyDataSetChanged();
                    mCommonNavigatorAdapter.notifyDataSetChanged();
                }
            }
        }, this, true));
    }

    @OnClick({R.id.iv_back, R.id.tv_title_trip})
    public void onViewClicked(View view) {
        // Dispatch by id, because one method is registered for both the back arrow and the trip
        // title.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_trip:
                startActivity(TripActivity.class);
                break;
            default:
                break;
        }
    }
}
