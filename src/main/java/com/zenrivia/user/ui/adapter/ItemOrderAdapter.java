/*
 * Fills each cell of the car thumbnail grid used by the business order list with the car image and
 * a count, written as "x" followed by carNum.
 */
package com.zenrivia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseListAdapter;
import com.zenrivia.user.base.ListHolder;
import com.zenrivia.user.model.bean.BizOrderListVo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class ItemOrderAdapter<T> extends BaseListAdapter<T> {

    public ItemOrderAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ListHolder helper, T item, boolean isScrolling, int position) {
        // The base class's convert is called before this class sets its own views.
        super.convert(helper, item, isScrolling, position);

        BizOrderListVo.Info info = (BizOrderListVo.Info) item;

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.simple_view);
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);

        simpleDraweeView.setImageURI(Uri.parse(info.getCarImg()));
        // For example, carNum "3" shows as "x3". The value is not parsed here, so text that is not
        // a number is shown as it is.
        tvOrderNum.setText("x"+info.getCarNum());
    }
}
