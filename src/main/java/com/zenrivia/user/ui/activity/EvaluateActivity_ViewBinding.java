/*
 * Connects EvaluateActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view in source, casts it to the field's type and stores
 * it on the target. The back icon and the submit button also get click listeners that forward to
 * target.onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon and the submit button are kept in these two fields only so that unbind can
   * detach their click listeners.
   */
  private View view2131624569;

  private View view2131624180;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from source. The
    // typed variants also fail if the view has a different class.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The back icon is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131624569 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.rbDistributionnum = Utils.findRequiredViewAsType(source, R.id.rb_distributionnum, "field 'rbDistributionnum'", RatingBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.simpleView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'simpleView'", SimpleDraweeView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessRat = Utils.findRequiredViewAsType(source, R.id.tv_business_rat, "field 'tvBusinessRat'", TextView.class);
    target.tvBusinessOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_order_number, "field 'tvBusinessOrderNumber'", TextView.class);
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.ivBusinessPhone = Utils.findRequiredViewAsType(source, R.id.iv_business_phone, "field 'ivBusinessPhone'", ImageView.class);
    target.etEvaluateRemark = Utils.findRequiredViewAsType(source, R.id.et_evaluate_remark, "field 'etEvaluateRemark'", EditText.class);
    // The submit button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "method 'onViewClicked'");
    view2131624180 = view;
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
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.rbDistributionnum = null;
    target.tvEvaluate = null;
    target.simpleView = null;
    target.tvBusinessName = null;
    target.tvBusinessRat = null;
    target.tvBusinessOrderNumber = null;
    target.tvBusinessLicense = null;
    target.tvBusinessInfo = null;
    target.ivBusinessPhone = null;
    target.etEvaluateRemark = null;

    // Removing the listeners drops their captured reference to the activity. The view fields are
    // cleared before this, and target is cleared last.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;

    this.target = null;
  }
}
