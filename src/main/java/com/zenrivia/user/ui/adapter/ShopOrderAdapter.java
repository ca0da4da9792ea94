/*
 * Binds one points-exchange order per row: order number, product name, voucher value, a fixed line
 * of one item costing its points, and a status label with an invalid mark. Tapping either the main
 * layout or the first sub-layout opens ShopOrderDetailActivity. That screen receives the whole
 * order object under "shopVo" and type "0".
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.IntegralOrderVo;
import com.zenrivia.user.ui.activity.ShopOrderDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class ShopOrderAdapter<T> extends BaseRecyclerAdapter<T> {
    private Context mContext;
    public ShopOrderAdapter(Context context, RecyclerView v, Collection<T> datas, int... itemLayoutId) {
        super(v, datas, itemLayoutId);
        mContext=context;
    }

    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        // Final so both click handlers capture the bound order.
        final IntegralOrderVo.Info info= (IntegralOrderVo.Info) item;

        TextView numberTv=holder.getView(R.id.tv_order_number);
        TextView typeTv=holder.getView(R.id.tv_order_type);
        TextView product=holder.getView(R.id.tv_order_name);
        TextView money=holder.getView(R.id.tv_order_detail);
        TextView number=holder.getView(R.id.tv_order_number_exchange);
        TextView numNum=holder.getView(R.id.tv_order_num);
        ImageView ivInvalid=holder.getView(R.id.iv_order_invalid);
        SimpleDraweeView simpleView=holder.getView(R.id.simple_view);
        simpleView.setImageURI(Uri.parse(info.getgImg()));

        // Prefixes the order id with the Chinese label for order number.
        numberTv.setText("订单号："+info.getUotId());
        // Codes 0 and 1 hide the invalid mark, show the count and give the label its own colour
        // back. Code 2 shows the mark, hides the count and greys the label. Any other code leaves
        // these views as the recycled row had them.
        switch (info.getUotStatus()){
            case "0":
                typeTv.setText("兑换成功");
                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff5a4e));
                ivInvalid.setVisibility(View.GONE);
                numNum.setVisibility(View.VISIBLE);
                break;
            case "1":
                typeTv.setText("已使用");
                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff5a4e));
                ivInvalid.setVisibility(View.GONE);
                numNum.setVisibility(View.VISIBLE);
                break;
            case "2":
                typeTv.setText("已失效");
                typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_666666));
                ivInvalid.setVisibility(View.VISIBLE);
                numNum.setVisibility(View.GONE);
                break;
        }
        // Hidden on every bind, so this layout never shows its title in this list.
        holder.getView(R.id.tv_order_title).setVisibility(View.GONE);
        product.setText(info.getcName());
        // The voucher value gets a Chinese yuan-coupon suffix.
        money.setText(info.getgVoucher()+"元优惠券");
        // The count is fixed at one item and only the points vary, so 300 points gives
        // "1件商品共计：300积分".
        number.setText("1件商品共计："+ info.getgPoint() +"积分");
        // The colour is set on each bind, so a recycled row never keeps a different colour on this
        // line.
        number.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        holder.getView(R.id.layout_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, ShopOrderDetailActivity.class);
                // The whole info object goes in as an extra, so IntegralOrderVo.Info must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("shopVo",info);
                intent.putExtra("type","0");
                mContext.startActivity(intent);
            }
        });
        // Builds the same intent as the layout_order handler, so the two must change together.
        holder.getView(R.id.layout_order_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ShopOrderDetailActivity.class);
                intent.putExtra("shopVo",info);
                intent.putExtra("type","0");
                mContext.startActivity(intent);
            }
        });
    }
}
