/*
 * Keeps one inflated row for BaseListAdapter. When there is no recycled view, get builds a new
 * holder by inflating layoutId; otherwise it returns the holder stored in that view's tag. getView
 * runs findViewById once per id and then serves the view from the SparseArray.
 */
package com.zenrivia.user.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of BaseListAdapter, kept as the row view's tag so a recycled row reuses it.
 */
public class ListHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ListHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ListHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ListHolder(context, parent, layoutId);
        }
        // A recycled view whose tag is not a ListHolder fails this cast, so convertView must be a
        // row this class inflated.
        return (ListHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
