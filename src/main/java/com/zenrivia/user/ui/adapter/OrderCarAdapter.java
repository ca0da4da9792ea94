/*
 * Fills a list row for one vehicle type with its image, type name, load, length and volume behind
 * Chinese labels. It also shows a count as "x" plus a number, taken from one of two fields
 * depending on the flag.
 */
package com.zenrivia.user.ui.adapter;

import android.net.Uri;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseListAdapter;
import com.zenrivia.user.base.ListHolder;
import com.zenrivia.user.model.bean.CarVo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class OrderCarAdapter<T> extends BaseListAdapter<T> {
    /**
     * Chooses the count source: false shows getCarNum() and true shows getNum(). It is fixed for
     * the adapter's lifetime.
     */
    private boolean flag;
    public OrderCarAdapter(AbsListView view, Collection<T> mDatas, boolean flag, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
        this.flag=flag;
    }

    @Override
    public void convert(ListHolder helper, final T item, boolean isScrolling, int position) {
        super.convert(helper, item, isScrolling, position);
        CarVo info= (CarVo) item;

        TextView numberTv=helper.getView(R.id.tv_car_num);
        TextView carTypeTv=helper.getView(R.id.tv_car_car);
        TextView loadTv=helper.getView(R.id.tv_car_load);
        TextView lengthTv=helper.getView(R.id.tv_car_height);
        TextView volumeTv=helper.getView(R.id.tv_car_vol);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.simple_view);
        simpleDraweeView.setImageURI(Uri.parse(info.getCarImg()));
        carTypeTv.setText(info.getCarType());
        // Each value is appended to its label as returned, so the label carries no unit.
        loadTv.setText("载重："+info.getCarLoad());
        lengthTv.setText("尺寸："+info.getCarLength());
        volumeTv.setText("体积："+info.getCarVolume());
        // For example, with flag false and a car number of 3, the row shows "x3".
        if(!flag)
            numberTv.setText("x"+info.getCarNum());
        else
            numberTv.setText("x"+info.getNum());
    }
}
