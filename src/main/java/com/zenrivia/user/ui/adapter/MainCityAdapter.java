/*
 * Binds one letter group of cities per recycler row: the row shows the group's letter in upper
 * case above a nested list of that group's cities. Tapping a city always posts a CityEvent with
 * code 0. When the adapter's context is a CityActivity, the tap also stores the city in
 * Constant.startLocation, posts a code 1 event and closes that screen.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.model.bean.CityVo;
import com.zenrivia.user.ui.activity.CityActivity;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.widget.MyListView;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class MainCityAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Used both to build the nested adapter and to test whether the host screen is a CityActivity.
     */
    private Context mContext;
    public MainCityAdapter(Context context, RecyclerView v, Collection<T> datas, int... itemLayoutId) {
        super(v, datas, itemLayoutId);
        mContext=context;
    }
    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        final CityVo.Info info= (CityVo.Info) item;

        TextView tvLetter=holder.getView(R.id.tv_city_letter);
        tvLetter.setText(info.getLetter().toUpperCase());

        MyListView listView=holder.getView(R.id.list_city);
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // group's cities.
        HotCityAdapter mHotCityAdapter=new HotCityAdapter(mContext,info.getList());
        listView.setAdapter(mHotCityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i of the nested list is entry i of info.getList(), the same list that was
                // handed to HotCityAdapter.
                EventBus.getDefault().post(new CityEvent(0,info.getList().get(i).getCity()));
                if(mContext instanceof CityActivity){
                    // The city is stored before the code 1 event is posted, so subscribers to that
                    // event already see the new start location.
                    Constant.startLocation.setCity(info.getList().get(i).getCity());
                    EventBus.getDefault().post(new CityEvent(1,info.getList().get(i).getCity()));
                    ((CityActivity) mContext).finish();
                }
            }
        });
        CommonAPI.setListViewHeightBasedOnChildren(listView);
    }
}
