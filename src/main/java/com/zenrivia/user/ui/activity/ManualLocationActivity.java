/*
 * Lets the user pick a city and then a point of interest in it, and returns the chosen PoiItem to
 * the caller as the activity result. The city list from the server fills recycleCity and backs the
 * SideBar letter index, while typing in the city field runs a server city search whose matches
 * fill listSearch. Typing in the address field runs an AMap POI search limited to the current
 * city, and its results fill recycleView. Focus listeners, text watchers and onResume switch which
 * of the hot-city panel, search list and POI list is visible. The city field's text also sets the
 * scope of every POI search.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.ToEmptyView;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.model.bean.CityVo;
import com.zenrivia.user.model.entity.CityEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.HotCityAdapter;
import com.zenrivia.user.ui.adapter.LocationCityAdapter;
import com.zenrivia.user.ui.adapter.MainCityAdapter;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.SideBar;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManualLocationActivity extends BaseActivity {
    private static final String TAG = "ManualLocationActivity";
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.et_location_city)
    EditText etLocationCity;
    @BindView(R.id.layout_city)
    AutoLinearLayout layoutCity;
    @BindView(R.id.et_location_address)
    EditText etLocationAddress;
    @BindView(R.id.iv_location_close)
    ImageView ivLocationClose;
    @BindView(R.id.tv_location_close)
    TextView tvLocationClose;
    @BindView(R.id.recycle_city)
    RecyclerView recycleCity;
    @BindView(R.id.layout_city_hot)
    LinearLayout layoutCityHot;
    @BindView(R.id.recycle_view)
    ListView recycleView;
    @BindView(R.id.right_side)
    SideBar rightSide;
    @BindView(R.id.iv_city_close)
    ImageView ivCityClose;
    @BindView(R.id.list_search)
    ListView listSearch;
    private MainCityAdapter mMainCityAdapter;
    /**
     * Current city: it limits each POI query and is put back into the city field when that field
     * loses focus. initViews replaces this initial value with the "city" extra, which is null when
     * the extra is absent.
     */
    private String city = "厦门市";
    /**
     * Results of the latest POI search. Each result reassigns this list instead of changing it in
     * place.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();
    /**
     * Letter groups from the city list request; the SideBar handler searches them to find where a
     * letter starts.
     */
    private ArrayList<CityVo.Info> citys = new ArrayList<CityVo.Info>();
    /**
     * Search matches shown in listSearch; a click on listSearch reads the tapped city from this
     * list by position.
     */
    private ArrayList<CityVo.Info.City> searchCity = new ArrayList<CityVo.Info.City>();
    private PoiSearch poiSearch;
    private LocationCityAdapter locationCityAdapter;
    private HotCityAdapter hotCityAdapter;
    /**
     * mToPosition and mShouldScroll hold a jump that needs a second scroll step after scrolling
     * toward an item below the visible range; see smoothMoveToPosition.
     */
    private int mToPosition;
    private boolean mShouldScroll = false;
    /**
     * Result code passed to setResult when a POI is picked, read from the "code" extra. With no
     * extra it stays -1, the value of Activity.RESULT_OK.
     */
    private int code=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_location);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        code = intent.getIntExtra("code",-1);
        recycleCity.setLayoutManager(new LinearLayoutManager(this));
        mMainCityAdapter = new MainCityAdapter(this, recycleCity, null, R.layout.item_city_hot);
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(mMainCityAdapter);
        mAdapter.setEmptyView(new ToEmptyView().onEmptyView(this));
        recycleCity.setAdapter(mAdapter);
        hotCityAdapter = new HotCityAdapter(this, searchCity);
        listSearch.setAdapter(hotCityAdapter);
        // Set before the TextWatcher below is attached, so this first fill does not start a city
        // search.
        etLocationCity.setText(city);
        etLocationCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivCityClose.setVisibility(View.VISIBLE);
                    ivLocation.setVisibility(View.GONE);
                    recycleView.setVisibility(View.GONE);
                    layoutCityHot.setVisibility(View.VISIBLE);
                    listSearch.setVisibility(View.GONE);
                    // Clearing the text fires afterTextChanged with an empty string, which shows
                    // the hot-city panel.
                    etLocationCity.setText("");
                } else {
                    ivCityClose.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.VISIBLE);
                    layoutCityHot.setVisibility(View.GONE);
                    listSearch.setVisibility(View.GONE);
                    // Putting the name back fires afterTextChanged and so a searchCity call. Its
                    // reply is used only if the text still matches and the address field lacks
                    // focus.
                    etLocationCity.setText(city);
                }
            }
        });
        etLocationCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text starts a server search, including text set by code. Empty
                // text shows the hot-city panel and hides both lists instead.
                if (!editable.toString().equals("")) {
                    searchCity(editable.toString());
                } else {
                    layoutCityHot.setVisibility(View.VISIBLE);
                    listSearch.setVisibility(View.GONE);
                    recycleView.setVisibility(View.GONE);
                }
            }
        });

        etLocationAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivLocationClose.setVisibility(View.VISIBLE);
                    ivCityClose.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.VISIBLE);
                    layoutCityHot.setVisibility(View.GONE);
                    listSearch.setVisibility(View.GONE);
                    // This refill also starts a city search through the watcher, but searchCity
                    // drops the reply because the address field now has focus.
                    etLocationCity.setText(city);
                } else {
                    ivLocationClose.setVisibility(View.GONE);
                }
            }
        });
        etLocationAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new asynchronous POI search in the current city, including
                // the empty text left by the clear button.
                doSearchPio(editable.toString());
            }
        });
        recycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ManualLocationActivity.this, MainActivity.class);
                // Position i indexes poiItems because the adapter on recycleView was built from
                // that same list.
                intent.putExtra("poiItem", poiItems.get(i));
                setResult(code,intent);
                finish();
            }
        });

        rightSide.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters are compared after upper-casing. indexOf gives the group's index, which
                // is used as its position in recycleCity, and each matching group shows the letter
                // and starts a scroll.
                for (CityVo.Info info : citys) {
                    if (info.getLetter().toUpperCase().equals(s)) {
                        mToPosition = citys.indexOf(info);
                        ToastUtils.showMessageCenter(ManualLocationActivity.this, s, Toast.LENGTH_SHORT);
                        smoothMoveToPosition(recycleCity, mToPosition);
                    }
                }

            }
        });

        recycleCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Completes a jump begun in the third branch of smoothMoveToPosition. On the next
                // scroll-state change the call is repeated, so a target that is now on screen is
                // scrolled by its top offset. The flag is cleared first so this happens only once.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recycleCity, mToPosition);
                }
            }
        });
        listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the name back into the field starts another searchCity call for that
                // name through the watcher.
                city = searchCity.get(i).getCity();
                etLocationCity.setText(city);
            }
        });
    }

    /**
     * Scrolls so the item at position ends at the top of the list. Example with items 5 to 12
     * visible: position 2 goes through smoothScrollToPosition; position 8 scrolls by the top of
     * child 3; position 30 scrolls toward the item and sets mShouldScroll so the scroll listener
     * calls this again.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Recorded so the scroll listener can run this method a second time once the item is
            // visible and bring it to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Loads the full city list. On code 1 it refills citys in place and passes that same list to
     * mMainCityAdapter; any other code shows the server's message as a toast. It runs on every
     * resume, and the clear keeps repeated loads from adding duplicates.
     */
    private void getCitys() {
        HttpUtils.getInstance().cityList(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object result) {
                CityEntity entity = (CityEntity) result;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        citys.clear();
                        citys.addAll(entity.getData().getCityList());
                        mMainCityAdapter.setData(citys);
                        mMainCityAdapter.notifyDataSetChanged();
                        recycleCity.setVisibility(View.VISIBLE);
                    } else {
                        recycleCity.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showMessage(ManualLocationActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this));
    }

    /**
     * Fills the search result list with matches for the typed text. When data is null, only
     * recycleCity is hidden. A reply to text no longer in the city field, or one that arrives
     * while the address field is in use, is dropped, so it cannot cover the list in use.
     */
    private void searchCity(final String trim) {
        HttpUtils.getInstance().serarchCity(trim, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object result) {
                CityEntity entity = (CityEntity) result;
                if (etLocationAddress.hasFocus() || !trim.equals(etLocationCity.getText().toString())) {
                    return;
                }
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        // Cleared and refilled rather than reassigned, because hotCityAdapter
                        // keeps the list reference it was given in initViews.
                        searchCity.clear();
                        searchCity.addAll(entity.getData().getMhcity());
                        hotCityAdapter.notifyDataSetChanged();
                        layoutCityHot.setVisibility(View.GONE);
                        listSearch.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    } else {
                        recycleCity.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showMessage(ManualLocationActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this));
    }

    /**
     * Builds a query with no category, limited to the current city, for page 0 with up to 10
     * results. It runs the query asynchronously, and the listener swaps in the results when they
     * arrive. Each call replaces poiSearch.
     */
    private void doSearchPio(String key) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // a failed search delivers no result
                if (poiResult == null) {
                    return;
                }
                // The list is replaced as a whole, so a new adapter is built around it instead of
                // notifying the old one.
                poiItems = poiResult.getPois();
                locationCityAdapter = new LocationCityAdapter(ManualLocationActivity.this, poiItems);
                recycleView.setAdapter(locationCityAdapter);
                recycleView.setVisibility(View.VISIBLE);
                layoutCityHot.setVisibility(View.GONE);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Receives CityEvent posts on the main thread. Type 0 carries the city name in getMag, and
     * setting it into the field starts a city search through the watcher; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityEvent event) {
        switch (event.getType()) {
            case 0:
                city = (String) event.getMag();
                etLocationCity.setText(city);
                break;
        }
    }

    /**
     * Clearing the address runs a POI search with an empty key through its watcher, and clearing
     * the city field shows the hot-city panel. The close text ends the screen without setting a
     * result, and layout_city does nothing here.
     */
    @OnClick({R.id.iv_location_close, R.id.tv_location_close, R.id.iv_city_close, R.id.layout_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location_close:
                etLocationAddress.setText("");
                break;
            case R.id.tv_location_close:
                finish();
                break;
            case R.id.iv_city_close:
                etLocationCity.setText("");
                break;
            case R.id.layout_city:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns it goes back to the hot-city panel with the POI list hidden
        // and reloads the city list.
        ivCityClose.setVisibility(View.GONE);
        ivLocation.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        layoutCityHot.setVisibility(View.VISIBLE);
        getCitys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
