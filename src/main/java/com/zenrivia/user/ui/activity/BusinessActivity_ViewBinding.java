/*
 * Connects a BusinessActivity to the views of its layout. The constructor finds each required view
 * by id, checks its type and stores it in the target's fields. It also gives four views a
 * debounced click listener that forwards to the target's onViewClicked. unbind reverses this: it
 * nulls the target's fields, detaches the four listeners and drops the target, so it can run only
 * once per binding.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BusinessActivity_ViewBinding<T extends BusinessActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  protected T target;

  /**
   * Views whose click listeners unbind has to remove; the last two of these have no field on the
   * target and are kept only for that purpose.
   */
  private View view2131624569;

  private View view2131624128;

  private View view2131624140;

  private View view2131624141;

  @UiThread
  public BusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type; the quoted text names the field in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // A view used both as a field and for clicks is found once and then cast, so the field and the
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624569 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so rapid taps call onViewClicked once. All four click views route to that one method, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.main_map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_business_cancel, "field 'btnBusinessCancel' and method 'onViewClicked'");
    target.btnBusinessCancel = Utils.castView(view, R.id.btn_business_cancel, "field 'btnBusinessCancel'", Button.class);
    view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessDistance = Utils.findRequiredViewAsType(source, R.id.tv_business_distance, "field 'tvBusinessDistance'", TextView.class);
    target.tvBusinessDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_distance_title, "field 'tvBusinessDistanceTitle'", TextView.class);
    target.tvBusinessMoney = Utils.findRequiredViewAsType(source, R.id.tv_business_money, "field 'tvBusinessMoney'", TextView.class);
    target.tvBusinessMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_money_title, "field 'tvBusinessMoneyTitle'", TextView.class);
    target.simpleView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'simpleView'", SimpleDraweeView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessRat = Utils.findRequiredViewAsType(source, R.id.tv_business_rat, "field 'tvBusinessRat'", TextView.class);
    target.tvBusinessOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_order_number, "field 'tvBusinessOrderNumber'", TextView.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.layoutBusinessBottom = Utils.findRequiredViewAsType(source, R.id.layout_business_bottom, "field 'layoutBusinessBottom'", RelativeLayout.class);
    // The cancel and phone icons get only a click listener and have no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_business_cancel, "method 'onViewClicked'");
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_phone, "method 'onViewClicked'");
    view2131624141 = view;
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
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.map = null;
    target.btnBusinessCancel = null;
    target.tvBusinessDistance = null;
    target.tvBusinessDistanceTitle = null;
    target.tvBusinessMoney = null;
    target.tvBusinessMoneyTitle = null;
    target.simpleView = null;
    target.tvBusinessName = null;
    target.tvBusinessRat = null;
    target.tvBusinessOrderNumber = null;
    target.tvBusinessLicense = null;
    target.tvBusinessInfo = null;
    target.layoutBusinessBottom = null;

    // Detaching the listeners keeps them from calling onViewClicked on a released target.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624128.setOnClickListener(null);
    view2131624128 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;

    this.target = null;
  }
}
