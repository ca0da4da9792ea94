/*
 * Lists invoice history entries with date, type, car type, amount and a pending-or-issued status,
 * and opens InvoiceHistoryDetailActivity for the tapped entry.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.InvoiceHistoryVo;
import com.zenrivia.user.ui.activity.InvoiceHistoryDetailActivity;

import java.util.Collection;

public class InvoiceAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Context from the constructor, used only to build and start the detail intent.
     */
    private Context context;

    public InvoiceAdapter(Context context,RecyclerView view, Collection<T> datas, int... itemLayoutId) {
        super(view, datas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        // Items must be InvoiceHistoryVo; any other type fails this cast before any view is
        // touched.
        final InvoiceHistoryVo info = (InvoiceHistoryVo) itemType;

        TextView tvInvoiceTime = holder.getView(R.id.tv_invoice_time);
        TextView tvInvoiceState = holder.getView(R.id.tv_invoice_state);
        TextView tvInvoiceType = holder.getView(R.id.tv_invoice_type);
        TextView tvInvoiceCarType = holder.getView(R.id.tv_invoice_car_type);
        TextView tvInvoicePrice = holder.getView(R.id.tv_invoice_price);

        tvInvoiceTime.setText(info.getInvDate());

        tvInvoiceType.setText(info.getType());
        tvInvoiceCarType.setText(info.getCarType());
        tvInvoicePrice.setText(info.getAmount());

        // Only status "1" reads as waiting to be issued. Every other value is shown as issued. A
        // null status throws here.
        if(info.getInvStatus().equals("1")){
            tvInvoiceState.setText("待开票");
        }else {
            tvInvoiceState.setText("已开票");
        }

        holder.getView(R.id.layout_invoice_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvoiceHistoryDetailActivity.class);
                // The intent carries the invoice id from getInvId() under the key "orderId".
                intent.putExtra("orderId",info.getInvId());
                context.startActivity(intent);
            }
        });
    }

}
