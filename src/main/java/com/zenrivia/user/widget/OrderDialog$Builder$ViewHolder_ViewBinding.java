/*
 * Connects the nine view fields of OrderDialog.Builder.ViewHolder to views found by ID in the
 * inflated order layout, and clears them on unbind. ButterKnife.bind in the view holder's
 * constructor pairs with this class by its name. Each field uses a required lookup, so a missing
 * ID or a view of another type fails at binding time with a message naming the field.
 */
package com.zenrivia.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

public class OrderDialog$Builder$ViewHolder_ViewBinding<T extends OrderDialog.Builder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDialog$Builder$ViewHolder_ViewBinding(T target, View source) {
    // target is kept so unbind can null the same holder's fields later.
    this.target = target;

    target.tvOrderSafe = Utils.findRequiredViewAsType(source, R.id.tv_order_safe, "field 'tvOrderSafe'", TextView.class);
    target.ivOrderSafe = Utils.findRequiredViewAsType(source, R.id.iv_order_safe, "field 'ivOrderSafe'", ImageView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tvOrderAllMoney'", TextView.class);
    target.ivPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb, "field 'ivPayZfb'", ImageView.class);
    target.layoutPayZfb = Utils.findRequiredViewAsType(source, R.id.layout_pay_zfb, "field 'layoutPayZfb'", LinearLayout.class);
    target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
    target.layoutPayWeixin = Utils.findRequiredViewAsType(source, R.id.layout_pay_weixin, "field 'layoutPayWeixin'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderSafe = null;
    target.ivOrderSafe = null;
    target.tvOrderMoney = null;
    target.tvOrderAllMoney = null;
    target.ivPayZfb = null;
    target.layoutPayZfb = null;
    target.ivPayWeixin = null;
    target.layoutPayWeixin = null;
    target.bottom = null;

    // Dropping target last lets the check above catch any later call.
    this.target = null;
  }
}
