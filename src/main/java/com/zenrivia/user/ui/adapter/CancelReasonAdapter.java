/*
 * Fills each row of a list of cancel reasons with the reason's title and a dot image whose
 * background follows the item's flag.
 */
package com.zenrivia.user.ui.adapter;

import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseListAdapter;
import com.zenrivia.user.base.ListHolder;
import com.zenrivia.user.model.bean.CancelVo;

import java.util.Collection;

public class CancelReasonAdapter<T> extends BaseListAdapter<T> {

    public CancelReasonAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ListHolder helper, T item, boolean isScrolling, int position) {

        final CancelVo info = (CancelVo) item;

        TextView tvCancelTitle = helper.getView(R.id.tv_cancel_title);
        tvCancelTitle.setText(info.getTitle());

        ImageView ivCancelDot = helper.getView(R.id.iv_cancel_dot);
        // A true flag gets icon_selector and a false one gets icon_selector_preed. Both branches
        // set the background, so a reused row never keeps the previous item's dot.
        if(info.isFlag()){
            ivCancelDot.setBackgroundResource(R.drawable.icon_selector);
        }else {
            ivCancelDot.setBackgroundResource(R.drawable.icon_selector_preed);
        }

    }
}
