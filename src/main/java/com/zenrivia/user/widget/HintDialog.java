/*
 * Builds a centered hint dialog that shows a message and two buttons, and reports each button tap
 * to a caller-supplied ClickListener. Builder.create inflates the layout, binds its views through
 * ViewHolder, wires the buttons and sizes the window to the content's measured size. Builder is a
 * non-static inner class, so creating a Builder needs an enclosing HintDialog instance.
 * setMyListener must run before a button is tapped, and create must run before changeNane, because
 * both rely on fields those calls fill.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.user.R;

public class HintDialog extends Dialog {
    public HintDialog(Context context) {
        super(context);
    }

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public class Builder {
        private String msg;
        private Context context;
        private ViewHolder viewHolder;
        private ClickListener listener = null;

        /**
         * Leaves context and msg null; create needs a context to inflate the layout.
         */
        public Builder(){

        }
        public Builder(Context context, String msg) {
            this.context = context;
            this.msg = msg;
        }

        public void setMyListener(ClickListener l) {
            this.listener = l;
        }

        public HintDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_hint, null);
            viewHolder = new ViewHolder(view);
            viewHolder.textHint.setText(msg);
            // Taps call through listener directly, so a tap with no listener set throws
            // NullPointerException.
            viewHolder.btnDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.click1();
                }
            });

            viewHolder.btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.click2();
                }
            });

            HintDialog dialog = new HintDialog(context, R.style.dialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = -20;
            // Zero measure specs mean unspecified with size zero, so the view reports the size it
            // wants, which becomes the window's width and height.
            view.measure(0, 0);
            lp.width = view.getMeasuredWidth();
            lp.height = view.getMeasuredHeight();
            lp.alpha = 0.9f;
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * The String parameter named context hides the Context field here; its text replaces the
         * message set in create.
         */
        public void changeNane(String names, String context) {
            viewHolder.tvHintName.setText(names);
            viewHolder.textHint.setText(context);
        }

        class ViewHolder {
            @BindView(R.id.text_hint)
            TextView textHint;
            @BindView(R.id.btn_dismiss)
            LinearLayout btnDismiss;
            @BindView(R.id.btn_sure)
            LinearLayout btnSure;
            @BindView(R.id.tv_hint_name)
            TextView tvHintName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * click1 is fired by the dismiss button and click2 by the sure button.
     */
    public interface ClickListener {
        void click1();

        void click2();
    }
}
