/*
 * Renders each business order as a RecyclerView row with a status label and matching action
 * buttons, a grid of at most three car thumbnails, and the total car count. A tap on the row, the
 * count text, a grid cell or blank grid space opens BusinessOrderDetailActivity with the order id
 * under the "id" extra. The confirm, cancel and delete buttons do no work themselves: each posts
 * an OrderEvent with its own code and the order id to the default EventBus, and whichever screen
 * subscribes acts on it.
 */
package com.zenrivia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.eventbus.OrderEvent;
import com.zenrivia.user.model.bean.BizOrderListVo;
import com.zenrivia.user.ui.activity.BusinessOrderDetailActivity;
import com.zenrivia.user.widget.MyGridView;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class BizOrderAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Context from the constructor, used to build and start the detail-screen intents.
     */
    private Context context;
    private String fragmenttype;

    public BizOrderAdapter(Context context, RecyclerView view, Collection<T> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        final BizOrderListVo info = (BizOrderListVo) itemType;

        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        tvOrderTime.setText(info.getViewtime());

        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        TextView tvOrderNum = holder.getView(R.id.tv_order_num);
        Button confirm = holder.getView(R.id.btn_order_confirm);
        Button delete = holder.getView(R.id.btn_order_delete);
        Button cancel = holder.getView(R.id.btn_order_cancel);

        // Only status "3" counts as finished, shown as completed with only delete offered. Every
        // other value, including unknown ones, is treated as in progress with confirm and cancel
        // offered. A null status throws here.
        if(info.getStatus().equals("3")){
            tvOrderStatus.setText("已完成");
            confirm.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
        }else {
            tvOrderStatus.setText("进行中");
            confirm.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        }

        MyGridView gridView = holder.getView(R.id.grid_view);
        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // order's thumbnails. It starts with no data and is filled below.
        ItemOrderAdapter mItemOrderAdapter = new ItemOrderAdapter<>(gridView,null,R.layout.item_order_image);
        gridView.setAdapter(mItemOrderAdapter);


        // MyGridView reports touches outside any cell through this listener, so tapping empty grid
        // space opens the detail screen like the rest of the row.
        gridView.setOnTouchBlankPositionListener(new MyGridView.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                Intent intent = new Intent(context, BusinessOrderDetailActivity.class);
                intent.putExtra("id",info.getOrderId());
                context.startActivity(intent);
            }
        });
        // Only the first three cars become thumbnails, so a list of five shows items 0, 1 and 2. A
        // list of three or fewer is passed as it is.
        if(info.getList().size()>3){
            ArrayList arrayList = new ArrayList();
            for(int i = 0; i<=2;i++){
                arrayList.add(info.getList().get(i));
            }
            mItemOrderAdapter.setDatas(arrayList);
        }else {
            mItemOrderAdapter.setDatas(info.getList());
        }
        // The total counts every car in the order, not just the three shown: carNum values "2",
        // "1" and "4" give 7. A carNum that is not numeric throws NumberFormatException.
        int num = 0;
        for(BizOrderListVo.Info vo:info.getList()){
            num = num+Integer.valueOf(vo.getCarNum());
        }
        tvOrderNum.setText("总共用车："+num+"辆");

        tvOrderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusinessOrderDetailActivity.class);
                intent.putExtra("id",info.getOrderId());
                context.startActivity(intent);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BusinessOrderDetailActivity.class);
                intent.putExtra("id",info.getOrderId());
                context.startActivity(intent);
            }
        });

        holder.getView(R.id.order_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusinessOrderDetailActivity.class);
                intent.putExtra("id",info.getOrderId());
                context.startActivity(intent);
            }
        });

        // The buttons post different codes (delete 4, cancel 3, confirm 2) so the subscriber can
        // tell them apart using the code and the order id.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderEvent(4,info.getOrderId()));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderEvent(3,info.getOrderId()));
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderEvent(2,info.getOrderId()));
            }
        });
    }

}
