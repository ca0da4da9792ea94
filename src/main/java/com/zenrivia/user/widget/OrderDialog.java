/*
 * Builds a bottom-anchored payment dialog where the user picks one of two payment options and
 * confirms with a button. Builder.create inflates the layout, binds views through ViewHolder, and
 * wires the option rows and the confirm button. It sizes the window to the full screen width and
 * the content's measured height. The choice lives in Builder.type, which the option rows set and
 * the confirm button hands to ClickListener.click1. setData fills the two amount labels and, like
 * the button handlers, needs create to have run first.
 */
package com.zenrivia.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.user.R;

public class OrderDialog extends Dialog {

    public OrderDialog(Context context) {
        super(context);
    }

    public OrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OrderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private ClickListener listener = null;
        private ViewHolder viewHolder;
        /**
         * Selected payment option: 0 for the layoutPayZfb row, 1 for the layoutPayWeixin row;
         * starts at 0.
         */
        private int type = 0;


        public Builder(Context context) {
            this.context = context;
        }

        public void setMyListener(ClickListener l) {
            this.listener = l;
        }

        public OrderDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_order, null);
            viewHolder = new ViewHolder(view);
            // Initial selection shows the ivPayZfb icon, matching type's starting value of 0.
            viewHolder.ivPayZfb.setSelected(true);
            viewHolder.ivPayWeixin.setSelected(false);
            viewHolder.bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads type at tap time, so the last row tapped decides the value; with no
                    // listener set this throws NullPointerException.
                    listener.click1(type);
                }
            });
            viewHolder.layoutPayZfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row sets type and flips both icons so exactly one shows as selected.
                    type = 0;
                    viewHolder.ivPayZfb.setSelected(true);
                    viewHolder.ivPayWeixin.setSelected(false);
                }
            });
            viewHolder.layoutPayWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type = 1;
                    viewHolder.ivPayZfb.setSelected(false);
                    viewHolder.ivPayWeixin.setSelected(true);
                }
            });

            OrderDialog dialog = new OrderDialog(context, R.style.dialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.take_photo_anim);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = -20;
            view.measure(0, 0);
            // Width comes from the display's full pixel width, not from the measured view, while
            // height uses the measured height from measure(0, 0).
            lp.width = view.getResources().getDisplayMetrics().widthPixels;
            lp.height = view.getMeasuredHeight();
            lp.alpha = 0.9f;
            dialogWindow.setAttributes(lp);

            return dialog;
        }

        /**
         * Appends 元 to each amount: setData("100", "90") shows 100元 in tvOrderAllMoney and 90元 in
         * tvOrderMoney; a null argument shows null元.
         */
        public void setData(String all, String money) {
            viewHolder.tvOrderAllMoney.setText(all + "元");
            viewHolder.tvOrderMoney.setText(money + "元");
        }

        static class ViewHolder {
            @BindView(R.id.tv_order_safe)
            TextView tvOrderSafe;
            @BindView(R.id.iv_order_safe)
            ImageView ivOrderSafe;
            @BindView(R.id.tv_order_money)
            TextView tvOrderMoney;
            @BindView(R.id.tv_order_all_money)
            TextView tvOrderAllMoney;
            @BindView(R.id.iv_pay_zfb)
            ImageView ivPayZfb;
            @BindView(R.id.layout_pay_zfb)
            LinearLayout layoutPayZfb;
            @BindView(R.id.iv_pay_weixin)
            ImageView ivPayWeixin;
            @BindView(R.id.layout_pay_weixin)
            LinearLayout layoutPayWeixin;
            @BindView(R.id.bottom)
            Button bottom;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * click1 receives the type chosen when the confirm button is tapped.
     */
    public interface ClickListener {
        void click1(int type);
    }
}
