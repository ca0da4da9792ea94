/*
 * Connects MainFragment's view fields and click handler to the inflated layout. The constructor
 * finds each required view by id and type and sends clicks on the close image and the use button
 * to target.onViewClicked. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind clears every field on the target and then the target itself, so it can run
 * only once.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View view2131624476;

  private View view2131624265;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.ivMainCar = Utils.findRequiredViewAsType(source, R.id.iv_main_car, "field 'ivMainCar'", SimpleDraweeView.class);
    target.ivMainAllMoney = Utils.findRequiredViewAsType(source, R.id.iv_main_all_money, "field 'ivMainAllMoney'", TextView.class);
    target.ivMainStartMoney = Utils.findRequiredViewAsType(source, R.id.iv_main_start_money, "field 'ivMainStartMoney'", TextView.class);
    target.ivMainLoad = Utils.findRequiredViewAsType(source, R.id.iv_main_load, "field 'ivMainLoad'", TextView.class);
    target.ivMainVolume = Utils.findRequiredViewAsType(source, R.id.iv_main_volume, "field 'ivMainVolume'", TextView.class);
    target.ivMainSize = Utils.findRequiredViewAsType(source, R.id.iv_main_size, "field 'ivMainSize'", TextView.class);
    // The close image is both a field and a click target, so it is found once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_main_close_car, "field 'ivMainCloseCar' and method 'onViewClicked'");
    target.ivMainCloseCar = Utils.castView(view, R.id.iv_main_close_car, "field 'ivMainCloseCar'", ImageView.class);
    view2131624476 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The use button has no field and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_main_use, "method 'onViewClicked'");
    view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainCar = null;
    target.ivMainAllMoney = null;
    target.ivMainStartMoney = null;
    target.ivMainLoad = null;
    target.ivMainVolume = null;
    target.ivMainSize = null;
    target.ivMainCloseCar = null;

    // Removing the listeners drops their references to the fragment held through target.
    view2131624476.setOnClickListener(null);
    view2131624476 = null;
    view2131624265.setOnClickListener(null);
    view2131624265 = null;

    // Cleared last; a later unbind call sees null here and fails.
    this.target = null;
  }
}
