/*
 * Connects InvoiceHistoryDetailActivity's view fields to views found under a source view, and
 * routes clicks on four of them to onViewClicked. The constructor looks up each view by id and
 * assigns it to the matching field of target. For the back arrow, the top row, the detail row and
 * the again button, it also installs a debouncing click listener and keeps the view in a field.
 * unbind undoes all of this: it nulls the activity's fields, removes the four listeners and drops
 * target, and a second call throws.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

/**
 * The type parameter lets the same binding serve InvoiceHistoryDetailActivity and any subclass of
 * it.
 */
public class InvoiceHistoryDetailActivity_ViewBinding<T extends InvoiceHistoryDetailActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these four fields keeps one view that was given a click listener, so unbind can later
   * detach exactly those listeners.
   */
  private View view2131624569;

  private View view2131624236;

  private View view2131624244;

  private View view2131624247;

  @UiThread
  public InvoiceHistoryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException, using the quoted description,
    // when the id is missing from source or the view has a different type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // For views that also take clicks, lookup and cast are split so that the same View can be
    // stored as the field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624569 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. doClick passes the clicked view
    // on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    target.tvTitleTrip = Utils.findRequiredViewAsType(source, R.id.tv_title_trip, "field 'tvTitleTrip'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.tvInvoiceState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_state, "field 'tvInvoiceState'", TextView.class);
    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice_top, "field 'layoutInvoiceTop' and method 'onViewClicked'");
    target.layoutInvoiceTop = Utils.castView(view, R.id.layout_invoice_top, "field 'layoutInvoiceTop'", LinearLayout.class);
    view2131624236 = view;
    // Same pattern for the top row; its clicks reach onViewClicked only while the activity keeps
    // it visible.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvInvoiceEmail'", TextView.class);
    target.layoutInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.layout_invoice_email, "field 'layoutInvoiceEmail'", LinearLayout.class);
    target.tvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'tvInvoiceName'", TextView.class);
    target.tvInvoicePhone = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tvInvoicePhone'", TextView.class);
    target.tvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tvInvoiceAddress'", TextView.class);
    target.layoutInvoicePaper = Utils.findRequiredViewAsType(source, R.id.layout_invoice_paper, "field 'layoutInvoicePaper'", LinearLayout.class);
    target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.layoutInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.layout_invoice_number, "field 'layoutInvoiceNumber'", LinearLayout.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.tvInvoiceApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_time, "field 'tvInvoiceApplyTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invoice_detail, "field 'layoutInvoiceDetail' and method 'onViewClicked'");
    target.layoutInvoiceDetail = Utils.castView(view, R.id.layout_invoice_detail, "field 'layoutInvoiceDetail'", LinearLayout.class);
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_again, "field 'btnInvoiceAgain' and method 'onViewClicked'");
    target.btnInvoiceAgain = Utils.castView(view, R.id.btn_invoice_again, "field 'btnInvoiceAgain'", Button.class);
    view2131624247 = view;
    // The again button is wired to onViewClicked like the other three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.layout_invoice_bottom, "field 'layoutInvoiceBottom'", LinearLayout.class);
    // The order-time field is bound last, matching where the field sits at the end of the
    // activity.
    target.tvInvoiceOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_order_time, "field 'tvInvoiceOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, so this throws instead
    // of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to the views, so they can no
    // longer be reached through it after unbinding.
    target.tvTitleName = null;
    target.ivBack = null;
    target.ivOrder = null;
    target.tvTitleCancel = null;
    target.tvTitleTrip = null;
    target.publictitle = null;
    target.tvInvoiceState = null;
    target.tvInvoiceTime = null;
    target.layoutInvoiceTop = null;
    target.tvInvoiceEmail = null;
    target.layoutInvoiceEmail = null;
    target.tvInvoiceName = null;
    target.tvInvoicePhone = null;
    target.tvInvoiceAddress = null;
    target.layoutInvoicePaper = null;
    target.tvInvoiceRise = null;
    target.tvInvoiceNumber = null;
    target.layoutInvoiceNumber = null;
    target.tvInvoiceContent = null;
    target.tvInvoicePrice = null;
    target.tvInvoiceApplyTime = null;
    target.layoutInvoiceDetail = null;
    target.btnInvoiceAgain = null;
    target.layoutInvoiceBottom = null;
    target.tvInvoiceOrderTime = null;

    // Each listener captures target, so removing the listener from its view and then dropping the
    // saved view cuts that link too.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;

    // Cleared last, so a second unbind call hits the guard above.
    this.target = null;
  }
}
