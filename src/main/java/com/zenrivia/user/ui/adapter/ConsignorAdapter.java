/*
 * Lists consignor companies with logo, name, total orders, today's orders and total order amount,
 * and opens ConsignorDetailActivity when a row is tapped. The detail screen gets three extras: the
 * mobile number under "id", the company name under "name" and the logo URL under "url".
 */
package com.zenrivia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.ConsignorVo;
import com.zenrivia.user.ui.activity.ConsignorDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class ConsignorAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Context from the constructor, used only to build and start the detail intent.
     */
    private Context mContext;

    public ConsignorAdapter(Context context,RecyclerView view, Collection<T> datas, int... itemLayoutId) {
        super(view, datas, itemLayoutId);
        mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        final ConsignorVo info = (ConsignorVo) itemType;

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.simple_view);
        TextView tvConsignorName = holder.getView(R.id.tv_consignor_name);
        TextView tvConsignorNum = holder.getView(R.id.tv_consignor_num);
        TextView tvConsignorTodayNum = holder.getView(R.id.tv_consignor_today_num);
        TextView tvConsignorAllPrice = holder.getView(R.id.tv_consignor_all_price);

        // Uri.parse needs a non-null string, so a null entimg throws before any text is set.
        simpleDraweeView.setImageURI(Uri.parse(info.getEntimg()));
        tvConsignorName.setText(info.getEntname());
        tvConsignorNum.setText("订单总数："+info.getOrdernum());
        tvConsignorTodayNum.setText("今日订单："+info.getDaynum());
        tvConsignorAllPrice.setText("订单总额："+info.getOrderamount());
        holder.getView(R.id.layout_consignor).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConsignorDetailActivity.class);
                // The "id" extra is the consignor's mobile number, not a separate identifier. The
                // image URL is passed as a raw string, not a Uri.
                intent.putExtra("id",info.getEusermobile());
                intent.putExtra("name",info.getEntname());
                intent.putExtra("url",info.getEntimg());
                mContext.startActivity(intent);
            }
        });

    }

}
