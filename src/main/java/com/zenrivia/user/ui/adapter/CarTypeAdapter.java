/*
 * Shows each car type with its image, load, size, volume and chosen count, and lets the user
 * change that count or toggle a flag from the row. Every change edits the CarVo in place and then
 * calls addCars. addCars mirrors the change into the shared static Constant.carVos list, drops
 * entries whose count is zero, and posts two CarEvents for listening screens. The isflag
 * constructor argument decides whether the flag icon is shown and clickable.
 */
package com.zenrivia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.eventbus.CarEvent;
import com.zenrivia.user.model.bean.CarVo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

public class CarTypeAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Fixed at construction. When false, the flag icon is hidden and only count changes are
     * possible.
     */
    private boolean isflag;

    public CarTypeAdapter(RecyclerView view, Collection<T> datas, boolean isflag,int... itemLayoutId) {
        super(view, datas, itemLayoutId);
        this.isflag = isflag;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        final CarVo info = (CarVo) itemType;

        final ImageView ivCarFlag = holder.getView(R.id.iv_car_flag);
        final ImageView ivCarSub = holder.getView(R.id.iv_car_sub);
        ImageView ivCarAdd = holder.getView(R.id.iv_car_add);
        final TextView tvCarNum = holder.getView(R.id.tv_car_num);
        TextView tvCarCar = holder.getView(R.id.tv_car_car);
        TextView tvCarLoad = holder.getView(R.id.tv_car_load);
        TextView tvCarHeight = holder.getView(R.id.tv_car_height);
        TextView tvCarVol = holder.getView(R.id.tv_car_vol);

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.simple_view);

        // The selection state is read from the item on every bind, so a recycled view never shows
        // another car's flag.
        if (!info.isFlag()) {
            ivCarFlag.setSelected(false);
        } else {
            ivCarFlag.setSelected(true);
        }

        simpleDraweeView.setImageURI(Uri.parse(info.getCarImg()));

        tvCarCar.setText(info.getCarType());
        tvCarLoad.setText("载重："+info.getCarLoad());
        tvCarHeight.setText("尺寸："+info.getCarLength());
        tvCarVol.setText("体积："+info.getCarVolume());

        tvCarNum.setText(info.getNum() + "");

        // At a count of zero only the add icon shows. The minus icon and the number appear once
        // the count is positive.
        if (info.getNum() > 0) {
            ivCarSub.setVisibility(View.VISIBLE);
            tvCarNum.setVisibility(View.VISIBLE);
            ivCarAdd.setVisibility(View.VISIBLE);
        } else {
            ivCarSub.setVisibility(View.GONE);
            tvCarNum.setVisibility(View.GONE);
            ivCarAdd.setVisibility(View.VISIBLE);
        }


        /**
         * 点布局直接加车
         */
        holder.getView(R.id.layout_order_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is updated before addCars runs, so the new count is what gets copied
                // into the shared list.
                int num = info.getNum();
                num = num + 1;
                info.setNum(num);
                addCars(info);
            }
        });

        if (!isflag) {
            ivCarFlag.setVisibility(View.GONE);

            ivCarSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Bringing the count down to 0 makes addCars remove this car from
                    // Constant.carVos.
                    int num = info.getNum();
                    num = num - 1;
                    info.setNum(num);
                    addCars(info);
                }
            });

            ivCarAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = info.getNum();
                    num = num + 1;
                    info.setNum(num);
                    addCars(info);
                }
            });
        } else {
            ivCarFlag.setVisibility(View.VISIBLE);

            ivCarFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A flag toggle also goes through addCars so the shared copy gets the new
                    // flag. A car with count 0 is still dropped there, whatever its flag.
                    info.setFlag(!info.isFlag());
                    addCars(info);
                }
            });

            ivCarSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = info.getNum();
                    num = num - 1;
                    info.setNum(num);
                    addCars(info);
                }
            });

            ivCarAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = info.getNum();
                    num = num + 1;
                    info.setNum(num);
                    addCars(info);
                }
            });

        }

    }

    /**
     * Matches entries by carId. Every entry in Constant.carVos with the same id takes the new
     * count and flag. If none matches, the CarVo itself is appended, so the shared list then holds
     * the same object this adapter keeps editing.
     */
    private void addCars(CarVo mCarVo) {

        boolean isHash = false;

        for (CarVo carVo : Constant.carVos) {
            if(mCarVo.getCarId().equals(carVo.getCarId())){
                carVo.setNum(mCarVo.getNum());
                carVo.setFlag(mCarVo.isFlag());
                isHash = true;
            }
        }
        if(!isHash){
            Constant.carVos.add(mCarVo);
        }

        // The list is copied and then rebuilt, so zero-count entries are removed without changing
        // Constant.carVos while it is being iterated. For example, counts 2, 0 and 1 leave two
        // entries.
        ArrayList<CarVo> list = new ArrayList<>();
        list.addAll(Constant.carVos);
        Constant.carVos.clear();
        for (CarVo mCarVo1 : list) {
            if(mCarVo1.getNum()!=0){
                Constant.carVos.add(mCarVo1);
            }
        }
        // Both events carry an empty string. The subscribers decide what codes 4 and 3 mean.
        EventBus.getDefault().post(new CarEvent(4,""));
        EventBus.getDefault().post(new CarEvent(3,""));
    }

}
