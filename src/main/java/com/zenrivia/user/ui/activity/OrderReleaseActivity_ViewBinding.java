/*
 * Connects an OrderReleaseActivity to the views of its layout. The constructor looks up each view
 * by id under the given source, casts it to the expected widget type and stores it in the matching
 * target field. Ten clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and each of those views is kept in a private field. unbind nulls every
 * bound field, detaches those listeners and drops the target, so it must run once after the
 * constructor; a second call throws.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets a subclass of OrderReleaseActivity use this binding without casts. The
 * instance stays valid from construction until unbind.
 */
public class OrderReleaseActivity_ViewBinding<T extends OrderReleaseActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; a null value is what unbind
   * checks to reject a repeated call.
   */
  protected T target;

  /**
   * This field and the nine below each hold one clickable view. They are kept separately because
   * unbind nulls the target's fields before it detaches listeners, so the views must still be
   * reachable through these fields.
   */
  private View view2131624569;

  private View view2131624338;

  private View view2131624301;

  private View view2131624303;

  private View view2131624344;

  private View view2131624357;

  private View view2131624358;

  private View view2131624359;

  private View view2131624353;

  private View view2131624354;

  @UiThread
  public OrderReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the target field, saved in its
    // private field, and then given a listener.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The message names both the field and the handler, so a missing-view error shows both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved before the listener is attached so unbind can later reach the same instance and clear
    // its listener.
    view2131624569 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable runnable has
    // posted back to the main thread. Its guard is static, so one tap briefly blocks clicks on
    // every debounced view, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked and passes the clicked view, so the
        // activity must tell the views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    // The order button is bound as a Button and also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view2131624338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrderStartHint = Utils.findRequiredViewAsType(source, R.id.layout_order_start_hint, "field 'layoutOrderStartHint'", LinearLayout.class);
    target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
    target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
    target.layoutOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_start_address, "field 'layoutOrderStartAddress'", LinearLayout.class);
    // The start container is clickable as a whole. The hint and address views bound just above it
    // are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.layout_order_start, "field 'layoutOrderStart' and method 'onViewClicked'");
    target.layoutOrderStart = Utils.castView(view, R.id.layout_order_start, "field 'layoutOrderStart'", LinearLayout.class);
    view2131624301 = view;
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
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    // The end container mirrors the start container: it is clickable as a whole, and the views
    // just above it are plain fields.
    view = Utils.findRequiredView(source, R.id.layout_order_end, "field 'layoutOrderEnd' and method 'onViewClicked'");
    target.layoutOrderEnd = Utils.castView(view, R.id.layout_order_end, "field 'layoutOrderEnd'", LinearLayout.class);
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOrderReleaseName = Utils.findRequiredViewAsType(source, R.id.et_order_release_name, "field 'etOrderReleaseName'", EditText.class);
    target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", EditText.class);
    target.etOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_order_phone, "field 'etOrderPhone'", EditText.class);
    // Although its neighbours are EditText fields, this one is cast to TextView and takes clicks.
    // The layout element must therefore be a TextView or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.et_order_goods_type, "field 'etOrderGoodsType' and method 'onViewClicked'");
    target.etOrderGoodsType = Utils.castView(view, R.id.et_order_goods_type, "field 'etOrderGoodsType'", TextView.class);
    view2131624344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOrderVolume = Utils.findRequiredViewAsType(source, R.id.et_order_volume, "field 'etOrderVolume'", EditText.class);
    target.etOrderGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_order_goods_weight, "field 'etOrderGoodsWeight'", EditText.class);
    target.etOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_order_goods_num, "field 'etOrderGoodsNum'", EditText.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The next three layouts each take clicks through the same shared handler. Each one is saved
    // in its own private field so it can be detached separately.
    view = Utils.findRequiredView(source, R.id.layout_order_name, "field 'layoutOrderName' and method 'onViewClicked'");
    target.layoutOrderName = Utils.castView(view, R.id.layout_order_name, "field 'layoutOrderName'", LinearLayout.class);
    view2131624357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_name_two, "field 'layoutOrderNameTwo' and method 'onViewClicked'");
    target.layoutOrderNameTwo = Utils.castView(view, R.id.layout_order_name_two, "field 'layoutOrderNameTwo'", LinearLayout.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_phone, "field 'layoutOrderPhone' and method 'onViewClicked'");
    target.layoutOrderPhone = Utils.castView(view, R.id.layout_order_phone, "field 'layoutOrderPhone'", LinearLayout.class);
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitleTrip = Utils.findRequiredViewAsType(source, R.id.tv_title_trip, "field 'tvTitleTrip'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The left and right image views around the pager are both clickable and both report to
    // onViewClicked. The pager itself is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.iv_car_left, "field 'ivCarLeft' and method 'onViewClicked'");
    target.ivCarLeft = Utils.castView(view, R.id.iv_car_left, "field 'ivCarLeft'", ImageView.class);
    view2131624353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_car_right, "field 'ivCarRight' and method 'onViewClicked'");
    target.ivCarRight = Utils.castView(view, R.id.iv_car_right, "field 'ivCarRight'", ImageView.class);
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.layoutOrderLong = Utils.findRequiredViewAsType(source, R.id.layout_order_long, "field 'layoutOrderLong'", LinearLayout.class);
    target.etOrderPrice = Utils.findRequiredViewAsType(source, R.id.et_order_price, "field 'etOrderPrice'", EditText.class);
    target.layoutOrderShort = Utils.findRequiredViewAsType(source, R.id.layout_order_short, "field 'layoutOrderShort'", LinearLayout.class);
    target.tvOrderLongPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_long_price, "field 'tvOrderLongPrice'", TextView.class);
    target.layoutOrderPrice = Utils.findRequiredViewAsType(source, R.id.layout_order_price, "field 'layoutOrderPrice'", LinearLayout.class);
    // This field and the next are cast to TextView whatever their names suggest, so the layout
    // must declare TextView-compatible elements for these ids.
    target.ivOrderOne = Utils.findRequiredViewAsType(source, R.id.iv_order_one, "field 'ivOrderOne'", TextView.class);
    target.ivOrderTwo = Utils.findRequiredViewAsType(source, R.id.iv_order_two, "field 'ivOrderTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and all the field writes below use the same
    // reference.
    T target = this.target;
    // The guard makes unbind run only once, because this.target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer holds references to its views. Code
    // that reads these fields after unbind will see null.
    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.btnOrder = null;
    target.layoutOrderStartHint = null;
    target.tvOrderStartAddress1 = null;
    target.tvOrderStartAddress2 = null;
    target.layoutOrderStartAddress = null;
    target.layoutOrderStart = null;
    target.layoutOrderEndHint = null;
    target.tvOrderEndAddress1 = null;
    target.tvOrderEndAddress2 = null;
    target.layoutOrderEndAddress = null;
    target.tvOrderDistance = null;
    target.layoutOrderEnd = null;
    target.etOrderReleaseName = null;
    target.etOrderName = null;
    target.etOrderPhone = null;
    target.etOrderGoodsType = null;
    target.etOrderVolume = null;
    target.etOrderGoodsWeight = null;
    target.etOrderGoodsNum = null;
    target.tvOrderRemark = null;
    target.etOrderRemark = null;
    target.tvTitleCancel = null;
    target.top = null;
    target.bottom = null;
    target.layoutOrderName = null;
    target.layoutOrderNameTwo = null;
    target.layoutOrderPhone = null;
    target.ivOrder = null;
    target.tvTitleTrip = null;
    target.magicIndicator = null;
    target.ivCarLeft = null;
    target.viewPager = null;
    target.ivCarRight = null;
    target.scrollView = null;
    target.layoutOrderLong = null;
    target.etOrderPrice = null;
    target.layoutOrderShort = null;
    target.tvOrderLongPrice = null;
    target.layoutOrderPrice = null;
    target.ivOrderOne = null;
    target.ivOrderTwo = null;

    // Each anonymous listener captures the final target parameter, so detaching it ends the views'
    // hold on the activity. It also stops later clicks from reaching a target whose fields are now
    // null.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624338.setOnClickListener(null);
    view2131624338 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624344.setOnClickListener(null);
    view2131624344 = null;
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624359.setOnClickListener(null);
    view2131624359 = null;
    view2131624353.setOnClickListener(null);
    view2131624353 = null;
    view2131624354.setOnClickListener(null);
    view2131624354 = null;

    // Done last so that any later unbind call trips the guard above.
    this.target = null;
  }
}
