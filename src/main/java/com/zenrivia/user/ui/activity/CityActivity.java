/*
 * Lets the user choose a city, either from a server list grouped by initial letter or from search
 * results for typed text. onResume reloads the grouped list, and the side bar maps a touched
 * letter to a group index and scrolls the RecyclerView there through smoothMoveToPosition. Typing
 * in the search box triggers searchCity, whose reply fills the search ListView and hides the
 * grouped layout; emptying the box brings the grouped layout back. Picking a search result writes
 * the city into Constant.startLocation, posts a CityEvent and closes the screen.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.model.bean.CityVo;
import com.zenrivia.user.model.entity.CityEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.HotCityAdapter;
import com.zenrivia.user.ui.adapter.MainCityAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.SideBar;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.recycle_city)
    RecyclerView recycleCity;
    @BindView(R.id.right_side)
    SideBar rightSide;
    @BindView(R.id.layout_city_hot)
    LinearLayout layoutCityHot;
    @BindView(R.id.recycle_view)
    ListView recycleView;
    @BindView(R.id.et_location_city)
    EditText etLocationCity;
    @BindView(R.id.iv_location_close)
    ImageView ivLocationClose;
    @BindView(R.id.iv_location_search)
    ImageView ivLocationSearch;
    /**
     * Letter groups from the last cityList reply; the side bar uses a group's index here as its
     * scroll position.
     */
    private ArrayList<CityVo.Info> citys = new ArrayList<>();
    private MainCityAdapter mMainCityAdapter;
    private HotCityAdapter hotCityAdapter;
    /**
     * Target position for smoothMoveToPosition; it is also overwritten when the target lies below
     * the visible rows.
     */
    private int mToPosition;
    /**
     * Set when the target lies below the visible rows and a smooth scroll has been started towards
     * it.
     */
    private boolean mShouldScroll = false;
    /**
     * Current search results, handed to hotCityAdapter and read by position when a result is
     * tapped.
     */
    private ArrayList<CityVo.Info.City> searchCity = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        recycleCity.setLayoutManager(new LinearLayoutManager(this));
        mMainCityAdapter = new MainCityAdapter<>(this, recycleCity, null, R.layout.item_city_hot);
        // The wrapper lets an empty view from ToEmptyView be shown when there are no groups.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(mMainCityAdapter);
        mAdapter.setEmptyView(new ToEmptyView().onEmptyView(this));
        recycleCity.setAdapter(mAdapter);

        hotCityAdapter = new HotCityAdapter(this, searchCity);
        recycleView.setAdapter(hotCityAdapter);

        // Each group whose upper-cased letter equals the touched letter shows that letter as a
        // centred toast and scrolls there; a letter with no group does nothing.
        rightSide.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (CityVo.Info info : citys) {
                    if (info.getLetter().toUpperCase().equals(s)) {
                        mToPosition = citys.indexOf(info);
                        ToastUtils.showMessageCenter(CityActivity.this, s,Toast.LENGTH_SHORT);
                        smoothMoveToPosition(recycleCity, mToPosition);
                    }
                }

            }
        });
        recycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchCity directly, so this relies on the list still matching
                // the rows on screen.
                Constant.startLocation.setCity(searchCity.get(position).getCity());
                EventBus.getDefault().post(new CityEvent(1,""));
                finish();
            }
        });
        etLocationCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the search list at once; losing focus hides only the clear
                // icon and leaves the search list and search icon as they were.
                if (hasFocus) {
                    ivLocationClose.setVisibility(View.VISIBLE);
                    ivLocationSearch.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.VISIBLE);
                } else {
                    ivLocationClose.setVisibility(View.GONE);
                    ivLocationSearch.setVisibility(View.VISIBLE);
                }

            }
        });
        etLocationCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box returns to the grouped layout without a request; any other text,
                // including spaces, is sent to searchCity on every edit.
                if (!s.toString().equals("")) {
                    searchCity(s.toString());
                } else {
                    layoutCityHot.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume rather than once, so it refreshes after returning to
        // this screen.
        getCitys();

    }

    /**
     * Brings a position to the top of the list in one of three ways, depending on where it lies
     * relative to the visible rows.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Layout positions of the first and last attached children bound the visible range.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount
                () - 1));
        // Above the visible range, an upward LinearLayoutManager smooth scroll stops with the item
        // at the top edge, so no further step is needed.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Inside the visible range, the item's offset among the children picks the child whose
            // top is the distance to scroll. For example, with rows 5 to 12 visible and position
            // 8, child 3 is used and the list scrolls by its top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Below the range, the smooth scroll stops as soon as the item appears at the bottom
            // edge, so the target is recorded in mToPosition and mShouldScroll is set.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private void getCitys() {
        HttpUtils.getInstance().cityList(new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                CityEntity entity = (CityEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        // Clearing before addAll replaces the groups instead of appending another
                        // copy on each resume.
                        citys.clear();
                        citys.addAll(entity.getData().getCityList());
                        mMainCityAdapter.setData(citys);
                        mMainCityAdapter.notifyDataSetChanged();
                        recycleCity.setVisibility(View.VISIBLE);
                        // Search results stay while the box still holds their text.
                        if (etLocationCity.getText().length() == 0) {
                            layoutCityHot.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    } else {
                        // A reply without data hides the grouped list; a code other than 1 shows
                        // the server message and leaves the list as it was.
                        recycleCity.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showMessage(CityActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this));
    }

    private void searchCity(final String key) {
        // key is final so the callback can compare it with the box text when the reply arrives.
        HttpUtils.getInstance().serarchCity(key, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(@NonNull Object o) {
                CityEntity entity = (CityEntity) o;
                // A reply for text no longer in the box is stale: the later edit has its own.
                if (!key.equals(etLocationCity.getText().toString())) {
                    return;
                }
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        // Cleared and refilled in place, then the adapter is notified so the
                        // search list redraws.
                        searchCity.clear();
                        searchCity.addAll(entity.getData().getMhcity());
                        hotCityAdapter.notifyDataSetChanged();
                        layoutCityHot.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                    } else {
                        // A reply without data hides the search list but leaves the grouped layout
                        // hidden if an earlier reply hid it.
                        recycleView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showMessage(CityActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this));
    }

    @OnClick({R.id.iv_location_close, R.id.tv_location_close, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location_close:
                // Clearing the text goes through afterTextChanged's empty branch, which shows the
                // grouped layout and hides the search list.
                etLocationCity.setText("");
                break;
            // Both tv_location_close and the back arrow close the screen without posting a
            // CityEvent.
            case R.id.tv_location_close:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
