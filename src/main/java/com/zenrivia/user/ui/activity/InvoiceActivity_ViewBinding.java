/*
 * Connects InvoiceActivity's annotated fields to the views of its layout and forwards taps on
 * seven of them to onViewClicked. The constructor looks up each id under the given root view and
 * assigns the result to the target's field. For clickable views it also keeps its own reference,
 * so the listener can be removed later. unbind reverses all of this: it nulls every bound field,
 * detaches the stored listeners and drops the target, and it may run only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

/**
 * The type parameter lets a subclass of InvoiceActivity reuse these bindings; target stays set
 * until unbind clears it.
 */
public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here apart from the target's fields, so unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View viewIvBack;

  private View viewBtnInvoiceElectron;

  private View viewBtnInvoicePaper;

  private View viewBtnInvoiceBusiness;

  private View viewBtnInvoicePersonal;

  private View viewBtnInvoiceSubmit;

  private View viewLayoutInvoiceAddress;

  /**
   * Each required lookup throws if the id is missing under source or the view has a different
   * type, and the description string names the field in that error. A layout change that drops or
   * retypes one of these views therefore fails here at bind time instead of later.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, then passes the clicked view on so onViewClicked can switch on its id.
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
    // Each clickable view follows the same steps: find it, cast it into the target's field, store
    // it here, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_invoice_electron, "field 'btnInvoiceElectron' and method 'onViewClicked'");
    target.btnInvoiceElectron = Utils.castView(view, R.id.btn_invoice_electron, "field 'btnInvoiceElectron'", Button.class);
    viewBtnInvoiceElectron = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_paper, "field 'btnInvoicePaper' and method 'onViewClicked'");
    target.btnInvoicePaper = Utils.castView(view, R.id.btn_invoice_paper, "field 'btnInvoicePaper'", Button.class);
    viewBtnInvoicePaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_business, "field 'btnInvoiceBusiness' and method 'onViewClicked'");
    target.btnInvoiceBusiness = Utils.castView(view, R.id.btn_invoice_business, "field 'btnInvoiceBusiness'", Button.class);
    viewBtnInvoiceBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_personal, "field 'btnInvoicePersonal' and method 'onViewClicked'");
    target.btnInvoicePersonal = Utils.castView(view, R.id.btn_invoice_personal, "field 'btnInvoicePersonal'", Button.class);
    viewBtnInvoicePersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoice_rise, "field 'etInvoiceRise'", EditText.class);
    target.etInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.et_invoice_number, "field 'etInvoiceNumber'", EditText.class);
    target.layoutInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.layout_invoice_number, "field 'layoutInvoiceNumber'", LinearLayout.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.etInvoiceRemark = Utils.findRequiredViewAsType(source, R.id.et_invoice_remark, "field 'etInvoiceRemark'", EditText.class);
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.etInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'etInvoiceName'", EditText.class);
    target.etInvoicePhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'etInvoicePhone'", EditText.class);
    target.etInvoiceAddressTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_address_title, "field 'etInvoiceAddressTitle'", TextView.class);
    target.etInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.et_invoice_address, "field 'etInvoiceAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_submit, "field 'btnInvoiceSubmit' and method 'onViewClicked'");
    target.btnInvoiceSubmit = Utils.castView(view, R.id.btn_invoice_submit, "field 'btnInvoiceSubmit'", Button.class);
    viewBtnInvoiceSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row is a LinearLayout, not a button; a tap on it reaches onViewClicked, which
    // opens the region picker.
    view = Utils.findRequiredView(source, R.id.layout_invoice_address, "field 'layoutInvoiceAddress' and method 'onViewClicked'");
    target.layoutInvoiceAddress = Utils.castView(view, R.id.layout_invoice_address, "field 'layoutInvoiceAddress'", LinearLayout.class);
    viewLayoutInvoiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two sections have no listeners; init() in the activity only toggles their visibility.
    target.layoutInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.layout_invoice_email, "field 'layoutInvoiceEmail'", LinearLayout.class);
    target.layoutInvoicePaper = Utils.findRequiredViewAsType(source, R.id.layout_invoice_paper, "field 'layoutInvoicePaper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check catch a second unbind, which throws
    // rather than doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity no longer holds its views, so code in InvoiceActivity must not touch
    // these fields once unbind has run.
    target.tvTitleName = null;
    target.ivBack = null;
    target.ivOrder = null;
    target.tvTitleCancel = null;
    target.tvTitleTrip = null;
    target.publictitle = null;
    target.btnInvoiceElectron = null;
    target.btnInvoicePaper = null;
    target.btnInvoiceBusiness = null;
    target.btnInvoicePersonal = null;
    target.etInvoiceRise = null;
    target.etInvoiceNumber = null;
    target.layoutInvoiceNumber = null;
    target.tvInvoiceContent = null;
    target.tvInvoicePrice = null;
    target.etInvoiceRemark = null;
    target.etInvoiceEmail = null;
    target.etInvoiceName = null;
    target.etInvoicePhone = null;
    target.etInvoiceAddressTitle = null;
    target.etInvoiceAddress = null;
    target.btnInvoiceSubmit = null;
    target.layoutInvoiceAddress = null;
    target.layoutInvoiceEmail = null;
    target.layoutInvoicePaper = null;

    // Listeners are removed through the stored views because the target's fields were already set
    // to null above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnInvoiceElectron.setOnClickListener(null);
    viewBtnInvoiceElectron = null;
    viewBtnInvoicePaper.setOnClickListener(null);
    viewBtnInvoicePaper = null;
    viewBtnInvoiceBusiness.setOnClickListener(null);
    viewBtnInvoiceBusiness = null;
    viewBtnInvoicePersonal.setOnClickListener(null);
    viewBtnInvoicePersonal = null;
    viewBtnInvoiceSubmit.setOnClickListener(null);
    viewBtnInvoiceSubmit = null;
    viewLayoutInvoiceAddress.setOnClickListener(null);
    viewLayoutInvoiceAddress = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
