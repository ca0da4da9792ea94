/*
 * Builds a shop home screen with a banner, a horizontal strip of category tabs and a two-column
 * grid of goods, all filled from one home-page request. initViews sets up the grid adapter and a
 * navigator whose tabs are read from the shared mDataList, then calls initData. When the response
 * code is 1, initData gives the banner its images, appends the categories to mDataList, rebuilds
 * the tabs and hands the goods to the grid adapter; any other code shows the server message in a
 * toast. The banner auto-plays only between onStart and onStop. Tapping a tab opens
 * ShopListActivity with that category's id under "goodId".
 */
package com.zenrivia.user.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.model.bean.ShopMainVo;
import com.zenrivia.user.model.entity.ShopMainEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.ShopListAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.GlideImageLoader;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ShopMainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.layout_isell_two)
    CoordinatorLayout layoutIsellTwo;
    /**
     * Holds the goods list; the RecyclerView shows it through the RecyclerAdapterWithHF wrapper,
     * so data changes are sent to this adapter and not to the wrapper.
     */
    private ShopListAdapter mShopListAdapter;
    /**
     * Category list shared by the navigator adapter and the response handler; getCount, each tab's
     * name and image, and the id sent on a click all come from it by tab position.
     */
    private ArrayList<ShopMainVo.Info> mDataList = new ArrayList<>();
    /**
     * Kept as a field so initData can call notifyDataSetChanged on it once the categories arrive.
     */
    private CommonNavigator commonNavigator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("蚂蚁商城");
        ivOrder.setVisibility(View.VISIBLE);
        // Two items per row, so goods fill the grid left to right, two at a time.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with null data; the goods are supplied later by initData through setData.
        mShopListAdapter = new ShopListAdapter(this, recycleView, null, R.layout.item_shop_list);
        // The wrapper is what the RecyclerView gets, and it is what lets setEmptyView show the
        // placeholder view when the grid has no items.
        RecyclerAdapterWithHF mAdapter1 = new RecyclerAdapterWithHF(mShopListAdapter);
        mAdapter1.setEmptyView(new ToEmptyView().onEmptyView(this));
        recycleView.setAdapter(mAdapter1);

        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                //计算出总大小
                int count = 0;
                // The count comes from mDataList, so the strip shows no tabs until the categories
                // have been appended and the navigator notified.
                if (mDataList == null) {
                    count = 0;
                } else {
                    count = mDataList.size();
                }
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_shop_tab);
                SimpleDraweeView simpleDraweeView = commonPagerTitleView.findViewById(R.id.simple_view);
                TextView title = commonPagerTitleView.findViewById(R.id.tv_shop_title);
                // index is the tab position; it picks the same entry of mDataList for the title,
                // the image and the click.
                title.setText(mDataList.get(index).getcName());
                simpleDraweeView.setImageURI(Uri.parse(mDataList.get(index).getcImg()));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The category id is read from mDataList when the tab is tapped, using the
                        // captured index.
                        bundle.putString("goodId", mDataList.get(index).getcId());
                        startActivity(ShopListActivity.class, bundle);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The loader has to be in place before initData calls setImages and start on the banner.
        banner.setImageLoader(new GlideImageLoader());
        // The request goes out last, after the adapters and the navigator exist, because its
        // handler updates all of them.
        initData();

    }

    private void initData() {
        HttpUtils.getInstance().getHomePage(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                ShopMainEntity entity = (ShopMainEntity) o;
                if (entity.getCode() == 1) {
                    //添加轮播图
                    banner.setImages(entity.getData().getTitleImgList());
                    banner.start();
                    // addAll appends to the shared list; the notify that follows makes the
                    // navigator ask getCount again and rebuild the tabs from the new entries.
                    mDataList.addAll(entity.getData().getCategoryList());
                    commonNavigator.notifyDataSetChanged();
                    // The goods replace the adapter's data, and notifyDataSetChanged redraws the
                    // grid, which hides the empty view once there are items.
                    mShopListAdapter.setData(entity.getData().getGoodList());
                    mShopListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMessage(ShopMainActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, ShopMainActivity.this, true));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play resumes each time the screen becomes visible and is stopped again in onStop,
        // so the banner does not scroll while hidden.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();

    }

    @OnClick({R.id.iv_back, R.id.iv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order:
                startActivity(ShopOrderActivity.class);
                break;
        }
    }
}
