/*
 * Lists storage sites, one per row, showing the first logo image, the name, the total and free
 * area, and the address. A tap on the row opens StorageDetailActivity with the site's wid under
 * the key "id".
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
import com.zenrivia.user.model.bean.StorageVo;
import com.zenrivia.user.ui.activity.StorageDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class StorageAdapter<T> extends BaseRecyclerAdapter<T> {
    private Context mContext;

    public StorageAdapter(Context context, RecyclerView v, Collection<T> datas, int... itemLayoutId) {
        super(v, datas, itemLayoutId);
        mContext = context;
    }

    /**
     * Suppresses the lint warning raised by text built through concatenation in the setText calls
     * below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerHolder holder, final T item, int position, boolean isScrolling) {
        final StorageVo info = (StorageVo) item;
        TextView tvName = holder.getView(R.id.tv_storage_name);
        TextView tvArea = holder.getView(R.id.tv_storage_all_area);
        TextView tvAreaStill = holder.getView(R.id.tv_storage_area);
        TextView tvAddress = holder.getView(R.id.tv_storage_address);

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.simple_view);
        // Only logo1 is shown, and its parsed Uri is handed to the drawee view to load.
        simpleDraweeView.setImageURI(Uri.parse(info.getLogo1()));

        tvName.setText(info.getWname());

        // Area values are appended to the labels as returned, with no unit added. A total of 500
        // and a free area of 120 show as "面积：500" and "剩余面积：120".
        tvArea.setText("面积：" + info.getWspace());
        tvAreaStill.setText("剩余面积：" + info.getFreespace());
        tvAddress.setText("详细地址：" + info.getAddress());


        // A fresh listener on each bind keeps a recycled row pointing at its current site.
        holder.getView(R.id.layout_storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StorageDetailActivity.class);
                intent.putExtra("id", info.getWid());
                mContext.startActivity(intent);
            }
        });

    }
}
