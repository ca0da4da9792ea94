/*
 * Binds ConsignorFragment's list, refresh frame, date row and heading to views in the given
 * layout. Clicks on the date row are routed to onViewClicked. The row view is kept so unbind can
 * remove its listener, then all bound fields and the target are cleared.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

public class ConsignorFragment_ViewBinding<T extends ConsignorFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View layoutConsignorTimeView;

  @UiThread
  public ConsignorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.prOrderlist = Utils.findRequiredViewAsType(source, R.id.pr_orderlist, "field 'prOrderlist'", RecyclerView.class);
    target.recyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recyclerViewFrame'", PtrClassicFrameLayout.class);
    // One lookup serves both the field and the click handler. It throws if the id is absent.
    View view = Utils.findRequiredView(source, R.id.layout_consignor_time, "field 'layoutConsignorTime' and method 'onViewClicked'");
    target.layoutConsignorTime = Utils.castView(view, R.id.layout_consignor_time, "field 'layoutConsignorTime'", LinearLayout.class);
    layoutConsignorTimeView = view;
    // DebouncingOnClickListener passes the click on to the fragment only if another debounced
    // click has not just fired, so rapid taps open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitltTime = Utils.findRequiredViewAsType(source, R.id.tv_titlt_time, "field 'tvTitltTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prOrderlist = null;
    target.recyclerViewFrame = null;
    target.layoutConsignorTime = null;
    target.tvTitltTime = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are
    // already null.
    layoutConsignorTimeView.setOnClickListener(null);
    layoutConsignorTimeView = null;

    this.target = null;
  }
}
