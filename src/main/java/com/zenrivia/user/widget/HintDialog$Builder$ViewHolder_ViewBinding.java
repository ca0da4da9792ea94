/*
 * Connects the four view fields of HintDialog.Builder.ViewHolder to views found by ID in an
 * inflated layout, and clears them again on unbind. ButterKnife.bind in the view holder's
 * constructor pairs with this class by its name. Each lookup is required, so a layout without one
 * of the IDs, or with a view of another type, fails at binding time with the field's name.
 */
package com.zenrivia.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

public class HintDialog$Builder$ViewHolder_ViewBinding<T extends HintDialog.Builder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HintDialog$Builder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", LinearLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", LinearLayout.class);
    target.tvHintName = Utils.findRequiredViewAsType(source, R.id.tv_hint_name, "field 'tvHintName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textHint = null;
    target.btnDismiss = null;
    target.btnSure = null;
    target.tvHintName = null;

    this.target = null;
  }
}
