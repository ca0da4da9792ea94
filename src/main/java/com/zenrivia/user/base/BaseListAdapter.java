/*
 * Adapts a list of T to an AbsListView. For each row, getView gets a ListHolder, either recycled
 * or newly inflated from mItemLayoutId, passes it with the item to convert, and returns its row
 * view. The base convert does nothing, so a subclass must override it to fill rows. Item ids are
 * just the positions.
 */
package com.zenrivia.user.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView adapter over one row layout; subclasses fill each row in convert.
 */
public class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> realDatas;
    protected final int mItemLayoutId;
    protected Context cxt;

    public BaseListAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        setDatas(mDatas);
        this.mItemLayoutId = itemLayoutId;
        this.cxt = view.getContext();
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards. Null gives an empty list.
     */
    public void setDatas(Collection<T> mDatas) {
        if (mDatas == null) {
            realDatas = new ArrayList<T>();
        } else if (mDatas instanceof List) {
            // A List argument is kept as is, not copied, so the caller's later changes appear once
            // notifyDataSetChanged runs; any other collection is copied into a new ArrayList.
            realDatas = (List<T>) mDatas;
        } else {
            realDatas = new ArrayList<T>(mDatas);
        }
    }

    @Override
    public int getCount() {
        return realDatas.size();
    }

    @Override
    public T getItem(int position) {
        return realDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListHolder holder = ListHolder.get(cxt, convertView, parent, mItemLayoutId);
        // isScrolling is always false from this call.
        convert(holder, realDatas.get(position), false, position);
        return holder.getConvertView();
    }

    public void convert(ListHolder helper, T item, boolean isScrolling, int position) {
    }
}
