/*
 * Binds each row of a price list: the item is cast to OrderDetailVo.Info, its times value goes
 * into the count text view, and its price is shown after a yuan sign.
 */
package com.zenrivia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.OrderDetailVo;

import java.util.Collection;

public class AddPriceAdapter<T> extends BaseRecyclerAdapter<T> {

    public AddPriceAdapter(RecyclerView view, Collection<T> datas, int... itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        // The cast throws ClassCastException if the collection holds any other type, whatever T is
        // declared as.
        final OrderDetailVo.Info info = (OrderDetailVo.Info) itemType;

        TextView tvPriceNum = holder.getView(R.id.tv_price_num);
        TextView tvPricePrice = holder.getView(R.id.tv_price_price);

        tvPriceNum.setText(info.getTimes());
        tvPricePrice.setText("￥"+info.getPrice());

    }
}
