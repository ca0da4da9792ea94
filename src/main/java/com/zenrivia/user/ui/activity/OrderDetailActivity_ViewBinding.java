/*
 * Connects OrderDetailActivity's annotated fields to the views in an inflated layout and wires two
 * clickable views to its onViewClicked. The constructor looks up each id in source, checks the
 * view's type and stores it in the target. It also attaches a debouncing click listener to the
 * back and confirm views and keeps both views in fields. unbind reverses this: it nulls every
 * bound field, removes both listeners and clears target, so it can succeed only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * Keeps the iv_back view so unbind can remove its listener.
     */
    private View view2131624569;

    /**
     * Keeps the bt_comfirm view for the same reason.
     */
    private View view2131624307;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for both clickable views, which need the plain View to attach a listener as well
        // as the cast value for the field.
        View view;
        // Each findRequiredViewAsType throws an exception naming the quoted field if the id is
        // missing from source or the view has another type.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131624569 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the UI thread has handled
        // the previous one, so a fast double tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on; onViewClicked chooses by its id and closes the
                // screen for iv_back.
                target.onViewClicked(p0);
            }
        });
        target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
        target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
        target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
        target.layoutOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_start_address, "field 'layoutOrderStartAddress'", LinearLayout.class);
        target.layoutOrderStart = Utils.findRequiredViewAsType(source, R.id.layout_order_start, "field 'layoutOrderStart'", LinearLayout.class);
        target.tvOrderEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address1, "field 'tvOrderEndAddress1'", TextView.class);
        target.tvOrderEndAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address2, "field 'tvOrderEndAddress2'", TextView.class);
        target.layoutOrderEndAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_end_address, "field 'layoutOrderEndAddress'", LinearLayout.class);
        target.layoutOrderEnd = Utils.findRequiredViewAsType(source, R.id.layout_order_end, "field 'layoutOrderEnd'", LinearLayout.class);
        target.tvBusinessDistance = Utils.findRequiredViewAsType(source, R.id.tv_business_distance, "field 'tvBusinessDistance'", TextView.class);
        target.tvBusinessDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_distance_title, "field 'tvBusinessDistanceTitle'", TextView.class);
        target.tvBusinessMoney = Utils.findRequiredViewAsType(source, R.id.tv_business_money, "field 'tvBusinessMoney'", TextView.class);
        target.tvBusinessMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_money_title, "field 'tvBusinessMoneyTitle'", TextView.class);
        target.rbDistributionnum = Utils.findRequiredViewAsType(source, R.id.rb_distributionnum, "field 'rbDistributionnum'", RatingBar.class);
        target.simpleView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'simpleView'", SimpleDraweeView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvBusinessRat = Utils.findRequiredViewAsType(source, R.id.tv_business_rat, "field 'tvBusinessRat'", TextView.class);
        target.tvBusinessOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_order_number, "field 'tvBusinessOrderNumber'", TextView.class);
        target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
        target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
        target.ivBusinessPhone = Utils.findRequiredViewAsType(source, R.id.iv_business_phone, "field 'ivBusinessPhone'", ImageView.class);
        target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
        // Looked up in two steps like iv_back, since this view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.bt_comfirm, "field 'btComfirm' and method 'onViewClicked'");
        target.btComfirm = Utils.castView(view, R.id.bt_comfirm, "field 'btComfirm'", Button.class);
        view2131624307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // For bt_comfirm, onViewClicked starts EvaluateActivity with the order id.
                target.onViewClicked(p0);
            }
        });
        target.layoutOrderTwo = Utils.findRequiredViewAsType(source, R.id.layout_order_two, "field 'layoutOrderTwo'", LinearLayout.class);
        target.layoutOrderOne = Utils.findRequiredViewAsType(source, R.id.layout_order_one, "field 'layoutOrderOne'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target cleared and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields means the activity no longer holds these views; any later use of
        // them in the activity gets null.
        target.tvTitleName = null;
        target.ivBack = null;
        target.publictitle = null;
        target.tvOrderStartAddress1 = null;
        target.tvOrderStartAddress2 = null;
        target.layoutOrderStartAddress = null;
        target.layoutOrderStart = null;
        target.tvOrderEndAddress1 = null;
        target.tvOrderEndAddress2 = null;
        target.layoutOrderEndAddress = null;
        target.layoutOrderEnd = null;
        target.tvBusinessDistance = null;
        target.tvBusinessDistanceTitle = null;
        target.tvBusinessMoney = null;
        target.tvBusinessMoneyTitle = null;
        target.rbDistributionnum = null;
        target.simpleView = null;
        target.tvBusinessName = null;
        target.tvBusinessRat = null;
        target.tvBusinessOrderNumber = null;
        target.tvBusinessLicense = null;
        target.tvBusinessInfo = null;
        target.ivBusinessPhone = null;
        target.tvTitleCancel = null;
        target.btComfirm = null;
        target.layoutOrderTwo = null;
        target.layoutOrderOne = null;

        // Listeners are removed before the references are dropped, since both anonymous listeners
        // hold the target.
        view2131624569.setOnClickListener(null);
        view2131624569 = null;
        view2131624307.setOnClickListener(null);
        view2131624307 = null;

        // Cleared last, which makes any further unbind call throw.
        this.target = null;
    }
}
