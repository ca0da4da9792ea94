/*
 * Lists place search results from the map services library, one row per PoiItem, with getView
 * filling a title view and a snippet view from the item at that position.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zenrivia.user.R;

import java.util.List;

/**
 * Search results for an address: the place title with its snippet below.
 */
public class LocationCityAdapter extends BaseAdapter {

    private Context context;
    private List<PoiItem> poiItems;

    public LocationCityAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        // Null counts as no results.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // The element is the PoiItem itself, so callers cast the result back to PoiItem.
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id; rows carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation; both texts are overwritten each time, so no old result
            // stays visible.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_city, parent, false);
        }
        PoiItem poiItem = poiItems.get(position);
        TextView tvTitle = convertView.findViewById(R.id.tv_location_title);
        TextView tvSnippet = convertView.findViewById(R.id.tv_location_snippet);
        tvTitle.setText(poiItem.getTitle());
        tvSnippet.setText(poiItem.getSnippet());
        return convertView;
    }
}
