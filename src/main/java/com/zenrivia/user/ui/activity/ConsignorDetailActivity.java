/*
 * Shows one consignor's detail screen: the avatar and name come from the launching Intent's "url"
 * and "name" extras, with a two-tab pager below them. The navigator adapter builds one colored
 * title view per entry in strings, plus a line indicator. ViewPagerHelper keeps the MagicIndicator
 * and the ViewPager in step. The pages come from ConsignorDetailAdapter, which receives the
 * consignor id from the "id" extra. The back icon closes the screen.
 */
package com.zenrivia.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.zenrivia.user.ui.adapter.ConsignorDetailAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ConsignorDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_consignor_name)
    TextView tvConsignorName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private CommonNavigator commonNavigator;
    /**
     * Tab titles. The navigator's tab count is this array's length, which is separate from the
     * page count ConsignorDetailAdapter reports for the ViewPager.
     */
    private String[] strings = {"今日订单", "历史订单"};
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private ConsignorDetailAdapter mConsignorDetailAdapter;
    /**
     * All three are read from Intent extras in initViews. Only id is passed on, to the pager
     * adapter.
     */
    private String id,img,name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignor_detail);
        // ButterKnife.bind fills the @BindView fields from the layout set just above, so it has to
        // come after setContentView and before anything touches those views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("货主详情");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        img = intent.getStringExtra("url");
        // The SimpleDraweeView loads the avatar itself from the parsed URI string in the "url"
        // extra.
        simpleView.setImageURI(Uri.parse(img));
        tvConsignorName.setText(name);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of laying
        // them out in a scrolling row.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title color blends between the normal and selected colors as the page scroll
                // moves toward or away from this tab.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_94aaff));
                colorTransitionPagerTitleView.setText(strings[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE stretches the underline to the full width of the title view. The
                // line height of 8 is in pixels.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(8);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_94aaff));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        mConsignorDetailAdapter = new ConsignorDetailAdapter(getSupportFragmentManager(),id);
        viewPager.setAdapter(mConsignorDetailAdapter);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Only iv_back is routed here, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
