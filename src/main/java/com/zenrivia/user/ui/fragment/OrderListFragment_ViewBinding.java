/*
 * Looks up the RecyclerView and the PtrClassicFrameLayout that OrderListFragment needs by id and
 * stores them in its fields. unbind nulls both fields and the target.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.prGoodslist = Utils.findRequiredViewAsType(source, R.id.pr_goodslist, "field 'prGoodslist'", RecyclerView.class);
    target.recyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'recyclerViewFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prGoodslist = null;
    target.recyclerViewFrame = null;

    this.target = null;
  }
}
