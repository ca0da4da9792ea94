package com.zenrivia.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenrivia.user.R;

/**
 * Centred dialog showing a voucher code, built through Builder. The code is set with setBtnText
 * after create() and can be changed before each show.
 */
public class ShopCodeDialog extends Dialog {

    public ShopCodeDialog(Context context) {
        super(context);
    }

    public ShopCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Inner non-static class, so creating a Builder needs an enclosing ShopCodeDialog instance.
     */
    public class Builder {
        private Context context;
        private TextView tvShopCode;

        public Builder(Context context) {
            this.context = context;
        }

        public ShopCodeDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_code, null);
            tvShopCode = view.findViewById(R.id.tv_shop_code);
            final ShopCodeDialog dialog = new ShopCodeDialog(context, R.style.dialog);
            view.findViewById(R.id.btn_shop_code_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }

        /**
         * Only valid after create(): shows the code in the dialog.
         */
        public void setBtnText(String code) {
            tvShopCode.setText(code);
        }
    }
}
