/*
 * Binds order rows: the order time, start and end addresses each prefixed with their district, and
 * a status label whose text and colour come from the status code. A tap on the row reads the
 * status again and picks which screen to open, always passing the order id. For codes 0 and 1, the
 * distype value also decides the screen. Both switches use the codes "0" to "7", so a new code
 * needs a case in each.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.OrderListVo;
import com.zenrivia.user.ui.activity.BusinessActivity;
import com.zenrivia.user.ui.activity.OrderDetailActivity;
import com.zenrivia.user.ui.activity.OrderDetailTwoActivity;
import com.zenrivia.user.ui.activity.OrderPayActivity;

import java.util.Collection;

public class OrderAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Needed both for colour lookups and as the context that starts every screen.
     */
    private Context context;
    public OrderAdapter(Context context,String type,RecyclerView v, Collection<T> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        final OrderListVo.Info info= (OrderListVo.Info) item;

        TextView timeTv=holder.getView(R.id.tv_order_time);
        // The time string from the order is shown as is, with no formatting.
        timeTv.setText(info.getOrderTime());

        TextView startTv=holder.getView(R.id.tv_order_start_address);
        // District and place are joined with no separator, so district "A" and place "B Road" show
        // as "AB Road".
        startTv.setText(info.getcDistrict()+info.getStartplace());

        TextView endTv=holder.getView(R.id.tv_order_end_address);
        endTv.setText(info.getrDistrict()+info.getEndPlace());

        TextView statusTv=holder.getView(R.id.tv_order_type);
        // Captured as final so the click handler below can read it.
        final String fragmenttype=info.getDistype();
        // Blue marks codes 0, 1, 2, 5 and 7, and grey marks 3, 4 and 6. Codes 2 and 7 share the
        // in-progress label. A code outside 0 to 7 matches no case, so a recycled row keeps its
        // previous label and colour.
        switch (info.getStatus()) {
            case "0":
                statusTv.setText("去支付");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_0033FF));
                break;
            case "1":
                statusTv.setText("未接单");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_0033FF));
                break;
            case "2":
                statusTv.setText("进行中");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_0033FF));
                break;
            case "3":
                statusTv.setText("未评价");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                break;
            case "4":
                statusTv.setText("已完成");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                break;
            case "5":
                statusTv.setText("退款中");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_0033FF));
                break;
            case "6":
                statusTv.setText("退款成功");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                break;
            case "7":
                statusTv.setText("进行中");
                statusTv.setTextColor(ContextCompat.getColor(context, R.color.c_0033FF));
                break;
        }
        holder.getView(R.id.layout_order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches on the status at tap time, which is the same value bound above because
                // info is final.
                switch (info.getStatus()) {
                    case "0":
//                        去支付
                        if(fragmenttype.equals("103")){
                            Intent intent2 = new Intent(context, OrderDetailTwoActivity.class);
                            intent2.putExtra("orderId",info.getOrderId());
                            intent2.putExtra("type",fragmenttype);
                            context.startActivity(intent2);
                        }else{
                            Intent intent1 = new Intent(context, OrderPayActivity.class);
                            intent1.putExtra("orderId",info.getOrderId());
                            intent1.putExtra("type",fragmenttype);
                            intent1.putExtra("status",info.getStatus());
                            context.startActivity(intent1);
                        }

                        break;
                    case "1":
//                        未接单
                        if(fragmenttype.equals("102")){
                            Intent intent2 = new Intent(context, OrderDetailTwoActivity.class);
                            intent2.putExtra("orderId",info.getOrderId());
                            intent2.putExtra("type",fragmenttype);
                            context.startActivity(intent2);
                        }else{
                            Intent intent2 = new Intent(context, BusinessActivity.class);
                            intent2.putExtra("orderId",info.getOrderId());
                            context.startActivity(intent2);
                        }
                        break;
                    case "2":
//                        业务中
                        Intent intent3 = new Intent(context, BusinessActivity.class);
                        intent3.putExtra("orderId",info.getOrderId());
                        context.startActivity(intent3);
                        break;
                    case "3":
//                        去评价
                        Intent intent4 = new Intent(context, OrderDetailActivity.class);
                        intent4.putExtra("orderId",info.getOrderId());
                        context.startActivity(intent4);
                        break;
                    case "4":
//                        已完成
                        Intent intent5 = new Intent(context, OrderDetailActivity.class);
                        intent5.putExtra("orderId",info.getOrderId());
                        context.startActivity(intent5);
                        break;
                    case "5":
//                        退款中
                        Intent intent6 = new Intent(context, OrderPayActivity.class);
                        intent6.putExtra("orderId",info.getOrderId());
                        intent6.putExtra("status",info.getStatus());
                        context.startActivity(intent6);
                        break;
                    case "6":
//                        退款成功
                        Intent intent7 = new Intent(context, OrderDetailActivity.class);
                        intent7.putExtra("orderId",info.getOrderId());
                        context.startActivity(intent7);
                        break;

                    case "7":
//                        进行中
                        Intent intent8 = new Intent(context, BusinessActivity.class);
                        intent8.putExtra("orderId",info.getOrderId());
                        context.startActivity(intent8);
                        break;
                }
            }
        });


    }
}
