/*
 * Feeds a list or grid of city names from the list given to the constructor, showing getCity() of
 * the city at each position.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.model.bean.CityVo;

import java.util.List;

/**
 * One row per city name. The list is the caller's own, so notifyDataSetChanged shows its changes.
 */
public class HotCityAdapter extends BaseAdapter {

    private Context context;
    private List<CityVo.Info.City> citys;

    public HotCityAdapter(Context context, List<CityVo.Info.City> citys) {
        this.context = context;
        this.citys = citys;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is passed in; a reused row just gets its text
            // replaced below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false);
        }
        TextView tvCityName = convertView.findViewById(R.id.tv_hot_city_name);
        tvCityName.setText(citys.get(position).getCity());
        return convertView;
    }
}
