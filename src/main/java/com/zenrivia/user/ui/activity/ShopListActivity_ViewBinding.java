/*
 * Wires ShopListActivity's views and click handlers to a root view. The constructor looks up each
 * field by id and type, and gives iv_back, iv_order and tv_title_trip debouncing click listeners
 * that all call onViewClicked. unbind clears every field, removes those three listeners through
 * the kept view references, and drops target, so it can succeed only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

public class ShopListActivity_ViewBinding<T extends ShopListActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Holds the iv_back view so that unbind can remove its listener.
   */
  private View view2131624569;

  /**
   * Holds the iv_order view so that unbind can remove its listener.
   */
  private View view2131624570;

  /**
   * Holds the tv_title_trip view so that unbind can remove its listener.
   */
  private View view2131624572;

  /**
   * Must run on the UI thread. The quoted strings name the field and method for the lookup's error
   * message when a view is missing or has another type.
   */
  @UiThread
  public ShopListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624569 = view;
    // Debouncing listeners let one click through and drop further clicks on any such view until
    // the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.prShopList = Utils.findRequiredViewAsType(source, R.id.pr_shop_list, "field 'prShopList'", RecyclerView.class);
    target.recyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'recyclerViewFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view2131624570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_trip, "field 'tvTitleTrip' and method 'onViewClicked'");
    target.tvTitleTrip = Utils.castView(view, R.id.tv_title_trip, "field 'tvTitleTrip'", TextView.class);
    view2131624572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.prShopList = null;
    target.recyclerViewFrame = null;
    target.ivOrder = null;
    target.tvTitleCancel = null;
    target.tvTitleTrip = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624570.setOnClickListener(null);
    view2131624570 = null;
    view2131624572.setOnClickListener(null);
    view2131624572 = null;

    this.target = null;
  }
}
