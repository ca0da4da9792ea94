/*
 * Lists trips with a selectable dot, car type, time, start and end places, and an amount prefixed
 * with a yuan sign. Tapping the dot of an unflagged trip posts OrderEvent code 5 with that order
 * id. This adapter never changes the flag itself, so the dot only changes once the data is updated
 * and the row is bound again.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.bean.TripVo;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class TripAdapter<T> extends BaseRecyclerAdapter<T> {
    public TripAdapter(RecyclerView v, Collection<T> datas, int... itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        final TripVo info = (TripVo) item;
        ImageView ivDot = holder.getView(R.id.iv_trip_dot);
        TextView tvTypeCar = holder.getView(R.id.tv_trip_type);
        TextView tvTime = holder.getView(R.id.tv_trip_time);
        TextView tvStart = holder.getView(R.id.tv_trip_start);
        TextView tvEnd = holder.getView(R.id.tv_trip_end);
        TextView tvNumber = holder.getView(R.id.tv_trip_price);

        // Selection is set in both branches so a recycled row never keeps the previous trip's
        // state.
        if (info.isFlag())
            ivDot.setSelected(true);
        else
            ivDot.setSelected(false);

        tvTypeCar.setText(info.getCarType());
        tvTime.setText(info.getOrderTime());
        tvStart.setText(info.getStartPlace());
        tvEnd.setText(info.getEndPlace());
        tvNumber.setText("￥ "+info.getAmount());

        ivDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A flagged trip ignores taps, so the event is posted only for a trip whose flag
                // is false.
                if (!info.isFlag())
                    EventBus.getDefault().post(new OrderEvent(5, info.getOrderId()));
            }
        });
    }
}
