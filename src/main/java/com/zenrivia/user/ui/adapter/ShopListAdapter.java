/*
 * Shows each shop item with its name, voucher amount, point cost and image. Tapping the image or
 * the bottom area opens GoodDetailsActivity for that item's id with type "0".
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.ShopVo;
import com.zenrivia.user.ui.activity.GoodDetailsActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class ShopListAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Kept so the click handlers can start the details screen.
     */
    private Context mContext;
    public ShopListAdapter(Context context, RecyclerView v, Collection<T> datas, int... itemLayoutId) {
        super(v, datas, itemLayoutId);
        mContext=context;
    }

    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        // Final so the anonymous listeners can read the bound item. Each bind installs fresh
        // listeners, so a recycled row opens its current item.
        final ShopVo info= (ShopVo) item;

        TextView productTv=holder.getView(R.id.item_shop_name);
        productTv.setText(info.getgName());

        TextView contextTv=holder.getView(R.id.item_shop_context);
        // The voucher value gets a Chinese yuan-coupon suffix, so 20 becomes "20元抵用券".
        contextTv.setText(info.getgVoucher()+"元抵用券");

        TextView numberTv=holder.getView(R.id.item_shop_num);
        numberTv.setText(info.getgPoint());

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.simple_view);
        simpleDraweeView.setImageURI(Uri.parse(info.getgImg()));
        // Both click targets build the same intent, so any change to the extras must be made in
        // both handlers.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                intent.putExtra("goodId", info.getgId());
                intent.putExtra("type", "0");
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.layout_shop_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodDetailsActivity.class);
                intent.putExtra("goodId", info.getgId());
                intent.putExtra("type", "0");
                mContext.startActivity(intent);
            }
        });

    }
}
