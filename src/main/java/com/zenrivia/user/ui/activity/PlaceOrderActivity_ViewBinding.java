/*
 * Copies the place-order screen's views into fields of a PlaceOrderActivity and sends clicks from
 * the back button and five place layouts to its onViewClicked. The constructor looks each view up
 * by id under source and casts it to the field's type. It also keeps the six clickable views in
 * private fields. unbind undoes all of this: it nulls every field it set on the target, detaches
 * the six listeners through the saved views, then drops the target. Create one binding per
 * inflated layout on the UI thread, and call unbind at most once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.zenrivia.user.widget.MyListView;

/**
 * Generic over T so that any subclass of PlaceOrderActivity can be bound by this same code; only
 * fields and the onViewClicked method declared on the activity are touched.
 */
public class PlaceOrderActivity_ViewBinding<T extends PlaceOrderActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses null here to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each of these six fields holds a clickable view so that unbind can still remove its listener
   * after the typed target field has already been set to null.
   */
  private View ivBackView;

  private View layoutPlaceStartView;

  private View layoutPlaceEndView;

  private View layoutPlaceTypeView;

  private View layoutPlaceTimeView;

  private View layoutPlacePlaceView;

  @UiThread
  public PlaceOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // A clickable view is found once as a plain View, stored in the target through a checked cast,
    // and kept in a private field; that same view object then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every clickable
    // view shares the one handler onViewClicked, which receives the clicked view and must tell
    // them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.layoutOrderStartHint = Utils.findRequiredViewAsType(source, R.id.layout_order_start_hint, "field 'layoutOrderStartHint'", LinearLayout.class);
    target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
    target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
    target.layoutOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_start_address, "field 'layoutOrderStartAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_place_start, "field 'layoutPlaceStart' and method 'onViewClicked'");
    target.layoutPlaceStart = Utils.castView(view, R.id.layout_place_start, "field 'layoutPlaceStart'", LinearLayout.class);
    layoutPlaceStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrderEndHint = Utils.findRequiredViewAsType(source, R.id.layout_order_end_hint, "field 'layoutOrderEndHint'", LinearLayout.class);
    target.tvOrderEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address1, "field 'tvOrderEndAddress1'", TextView.class);
    target.tvOrderEndAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address2, "field 'tvOrderEndAddress2'", TextView.class);
    target.layoutOrderEndAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_end_address, "field 'layoutOrderEndAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_place_end, "field 'layoutPlaceEnd' and method 'onViewClicked'");
    target.layoutPlaceEnd = Utils.castView(view, R.id.layout_place_end, "field 'layoutPlaceEnd'", LinearLayout.class);
    layoutPlaceEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPlacePhone, etPlaceType and etPlaceTime are only cast to TextView, while the start/end
    // name, remark and end-phone fields are cast to EditText; a layout view passes the cast when
    // it is an instance of the requested class.
    target.etPlaceNameStart = Utils.findRequiredViewAsType(source, R.id.et_place_name_start, "field 'etPlaceNameStart'", EditText.class);
    target.etPlaceNameEnd = Utils.findRequiredViewAsType(source, R.id.et_place_name_end, "field 'etPlaceNameEnd'", EditText.class);
    target.etPlacePhone = Utils.findRequiredViewAsType(source, R.id.et_place_phone, "field 'etPlacePhone'", TextView.class);
    target.etPlaceType = Utils.findRequiredViewAsType(source, R.id.et_place_type, "field 'etPlaceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_place_type, "field 'layoutPlaceType' and method 'onViewClicked'");
    target.layoutPlaceType = Utils.castView(view, R.id.layout_place_type, "field 'layoutPlaceType'", LinearLayout.class);
    layoutPlaceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlaceTime = Utils.findRequiredViewAsType(source, R.id.et_place_time, "field 'etPlaceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_place_time, "field 'layoutPlaceTime' and method 'onViewClicked'");
    target.layoutPlaceTime = Utils.castView(view, R.id.layout_place_time, "field 'layoutPlaceTime'", LinearLayout.class);
    layoutPlaceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.etPlaceRemark = Utils.findRequiredViewAsType(source, R.id.et_place_remark, "field 'etPlaceRemark'", EditText.class);
    // The cast checks for MyListView itself, so a plain ListView under pr_place_list fails here.
    target.prPlaceList = Utils.findRequiredViewAsType(source, R.id.pr_place_list, "field 'prPlaceList'", MyListView.class);
    target.tvPlaceNum = Utils.findRequiredViewAsType(source, R.id.tv_place_num, "field 'tvPlaceNum'", TextView.class);
    target.layoutOrderIcon = Utils.findRequiredViewAsType(source, R.id.layout_order_icon, "field 'layoutOrderIcon'", LinearLayout.class);
    // layoutPlacePlace is the last of the six clickable views; another click target would need its
    // own private field here and its own listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.layout_place_place, "field 'layoutPlacePlace' and method 'onViewClicked'");
    target.layoutPlacePlace = Utils.castView(view, R.id.layout_place_place, "field 'layoutPlacePlace'", LinearLayout.class);
    layoutPlacePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrderBottom = Utils.findRequiredViewAsType(source, R.id.layout_order_bottom, "field 'layoutOrderBottom'", LinearLayout.class);
    target.etPlacePhoneEnd = Utils.findRequiredViewAsType(source, R.id.et_place_phone_end, "field 'etPlacePhoneEnd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so it never touches the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor set, so the activity no longer references the layout's
    // views after unbinding.
    target.tvTitleName = null;
    target.ivBack = null;
    target.ivOrder = null;
    target.tvTitleCancel = null;
    target.publictitle = null;
    target.layoutOrderStartHint = null;
    target.tvOrderStartAddress1 = null;
    target.tvOrderStartAddress2 = null;
    target.layoutOrderStartAddress = null;
    target.layoutPlaceStart = null;
    target.layoutOrderEndHint = null;
    target.tvOrderEndAddress1 = null;
    target.tvOrderEndAddress2 = null;
    target.layoutOrderEndAddress = null;
    target.layoutPlaceEnd = null;
    target.etPlaceNameStart = null;
    target.etPlaceNameEnd = null;
    target.etPlacePhone = null;
    target.etPlaceType = null;
    target.layoutPlaceType = null;
    target.etPlaceTime = null;
    target.layoutPlaceTime = null;
    target.tvOrderRemark = null;
    target.etPlaceRemark = null;
    target.prPlaceList = null;
    target.tvPlaceNum = null;
    target.layoutOrderIcon = null;
    target.layoutPlacePlace = null;
    target.layoutOrderBottom = null;
    target.etPlacePhoneEnd = null;

    // Listeners are removed through the saved views because the target fields were nulled above;
    // this also lets go of the anonymous listeners, which capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutPlaceStartView.setOnClickListener(null);
    layoutPlaceStartView = null;
    layoutPlaceEndView.setOnClickListener(null);
    layoutPlaceEndView = null;
    layoutPlaceTypeView.setOnClickListener(null);
    layoutPlaceTypeView = null;
    layoutPlaceTimeView.setOnClickListener(null);
    layoutPlaceTimeView = null;
    layoutPlacePlaceView.setOnClickListener(null);
    layoutPlacePlaceView = null;

    // Cleared last, after every statement that reads target; the guard at the top of unbind
    // depends on this.
    this.target = null;
  }
}
