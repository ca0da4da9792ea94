/*
 * Binds ManualLocationActivity's view fields to the views found by id in source and wires four of
 * them to the activity's onViewClicked. Each lookup fails with the quoted field description if the
 * view is missing or has the wrong type, so the layout must hold every id used here. unbind
 * reverses the binding: it nulls the activity's fields, detaches the four click listeners and
 * drops the target. A second unbind throws IllegalStateException.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.zenrivia.user.widget.SideBar;
import com.zhy.autolayout.AutoLinearLayout;

public class ManualLocationActivity_ViewBinding<T extends ManualLocationActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  protected T target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View layoutCityView;
  private View ivLocationCloseView;
  private View tvLocationCloseView;
  private View ivCityCloseView;

  @UiThread
  public ManualLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.etLocationCity = Utils.findRequiredViewAsType(source, R.id.et_location_city, "field 'etLocationCity'", EditText.class);
    // Found as a plain View first, so one reference can take a click listener and also be cast to
    // the field's type. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", AutoLinearLayout.class);
    layoutCityView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLocationAddress = Utils.findRequiredViewAsType(source, R.id.et_location_address, "field 'etLocationAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location_close, "field 'ivLocationClose' and method 'onViewClicked'");
    target.ivLocationClose = Utils.castView(view, R.id.iv_location_close, "field 'ivLocationClose'", ImageView.class);
    ivLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_close, "field 'tvLocationClose' and method 'onViewClicked'");
    target.tvLocationClose = Utils.castView(view, R.id.tv_location_close, "field 'tvLocationClose'", TextView.class);
    tvLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleCity = Utils.findRequiredViewAsType(source, R.id.recycle_city, "field 'recycleCity'", RecyclerView.class);
    target.layoutCityHot = Utils.findRequiredViewAsType(source, R.id.layout_city_hot, "field 'layoutCityHot'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", ListView.class);
    target.rightSide = Utils.findRequiredViewAsType(source, R.id.right_side, "field 'rightSide'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.iv_city_close, "field 'ivCityClose' and method 'onViewClicked'");
    target.ivCityClose = Utils.castView(view, R.id.iv_city_close, "field 'ivCityClose'", ImageView.class);
    ivCityCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLocation = null;
    target.etLocationCity = null;
    target.layoutCity = null;
    target.etLocationAddress = null;
    target.ivLocationClose = null;
    target.tvLocationClose = null;
    target.recycleCity = null;
    target.layoutCityHot = null;
    target.recycleView = null;
    target.rightSide = null;
    target.ivCityClose = null;
    target.listSearch = null;

    // After the listeners are removed, these views no longer reach the activity through this
    // binding.
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
    ivLocationCloseView.setOnClickListener(null);
    ivLocationCloseView = null;
    tvLocationCloseView.setOnClickListener(null);
    tvLocationCloseView = null;
    ivCityCloseView.setOnClickListener(null);
    ivCityCloseView = null;

    this.target = null;
  }
}
