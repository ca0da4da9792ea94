/*
 * Binds each order in a consignor's detail list by copying the order id, car type, amount and
 * status strings from ConsignorDetailVo.Info straight into four text views, with no formatting.
 */
package com.zenrivia.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.ConsignorDetailVo;

import java.util.Collection;

public class ConsignorOrderAdapter<T> extends BaseRecyclerAdapter<T> {

    public ConsignorOrderAdapter(RecyclerView view, Collection<T> datas, int... itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        // Items must be ConsignorDetailVo.Info; any other type makes this cast fail.
        final ConsignorDetailVo.Info info = (ConsignorDetailVo.Info) itemType;

        TextView tvConsignorId = holder.getView(R.id.tv_consignor_id);
        TextView tvConsignorCar = holder.getView(R.id.tv_consignor_car);
        TextView tvConsignorPrice = holder.getView(R.id.tv_consignor_price);
        TextView tvConsignorType = holder.getView(R.id.tv_consignor_type);

        tvConsignorId.setText(info.getOrderId());
        tvConsignorCar.setText(info.getCarType());
        tvConsignorPrice.setText(info.getAmount());
        // The status is shown as received. No code-to-label mapping is applied here.
        tvConsignorType.setText(info.getStatus());

    }

}
