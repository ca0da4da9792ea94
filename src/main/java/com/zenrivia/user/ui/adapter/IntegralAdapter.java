/*
 * Shows one ledger row from either points history or money history, chosen by the type string
 * passed at construction. Type "0" treats every item as IntegralVo.Info, and any other type treats
 * items as MoneyVo. Both branches fill the same three views: a label, a time, and a signed amount
 * colored by direction.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseRecyclerAdapter;
import com.zenrivia.user.base.RecyclerHolder;
import com.zenrivia.user.model.bean.IntegralVo;
import com.zenrivia.user.model.bean.MoneyVo;

import java.util.Collection;

public class IntegralAdapter<T> extends BaseRecyclerAdapter<T> {

    private Context mContext;
    /**
     * Must be non-null, because convert calls equals on it for every row. If it does not match the
     * actual item class, the cast ends in ClassCastException.
     */
    private String type;

    public IntegralAdapter(Context context,RecyclerView view, Collection<T> datas, String type,int... itemLayoutId) {
        super(view, datas, itemLayoutId);
        mContext = context;
        this.type = type;
    }

    @Override
    public void convert(RecyclerHolder holder, T itemType, int position, boolean isScrolling) {

        if(type.equals("0")){
            final IntegralVo.Info info = (IntegralVo.Info) itemType;

            TextView tvIntegralType = holder.getView(R.id.tv_integral_type);
            TextView tvIntegralTime = holder.getView(R.id.tv_integral_time);

            tvIntegralTime.setText(info.getUpTime());

            TextView tvIntegralScore = holder.getView(R.id.tv_integral_score);

            // Only "i" counts as income, shown with a leading plus and the c_ff8686 color. Any
            // other code is shown as outgoing, with a minus and c_008000. For example, upPoints
            // "20" with type "i" reads "+20".
            if(info.getUpType().equals("i")){
                tvIntegralType.setText("积分入账");
                tvIntegralScore.setText("+"+info.getUpPoints());
                tvIntegralScore.setTextColor(ContextCompat.getColor(mContext,R.color.c_ff8686));
            }else {
                tvIntegralType.setText("积分出账");
                tvIntegralScore.setText("-"+info.getUpPoints());
                tvIntegralScore.setTextColor(ContextCompat.getColor(mContext,R.color.c_008000));
            }
        }else {
            final MoneyVo info = (MoneyVo) itemType;

            TextView tvIntegralType = holder.getView(R.id.tv_integral_type);
            TextView tvIntegralTime = holder.getView(R.id.tv_integral_time);

            tvIntegralTime.setText(info.getFinishtime());

            TextView tvIntegralScore = holder.getView(R.id.tv_integral_score);

            // Money rows follow the same rule: fare "15" with type "i" reads "+15". Both branches
            // set the label and the color, so a recycled row never keeps the old ones.
            if(info.getType().equals("i")){
                tvIntegralType.setText("入账（元）");
                tvIntegralScore.setText("+"+info.getFare());
                tvIntegralScore.setTextColor(ContextCompat.getColor(mContext,R.color.c_ff8686));
            }else {
                tvIntegralType.setText("出账（元）");
                tvIntegralScore.setText("-"+info.getFare());
                tvIntegralScore.setTextColor(ContextCompat.getColor(mContext,R.color.c_008000));
            }
        }
    }

}
