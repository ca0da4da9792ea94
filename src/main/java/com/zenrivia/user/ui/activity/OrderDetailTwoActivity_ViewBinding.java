/*
 * Binds an OrderDetailTwoActivity to the views of its layout. The constructor looks up each
 * required view under the given root, casts it to the type of the matching target field and stores
 * it there. It also attaches debouncing click listeners, and every one of them forwards to the
 * target's single onViewClicked method. The nine private view fields keep the clickable views so
 * that unbind can later detach their listeners. unbind may run only once after construction: it
 * nulls the target's fields, removes the listeners and drops the target, so a second call throws.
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

public class OrderDetailTwoActivity_ViewBinding<T extends OrderDetailTwoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared" and refuses
     * to run again.
     */
    protected T target;

    /**
     * Each of these nine fields holds one clickable view found in the constructor, including the
     * layout_ct_pay view that has no field on the target, so unbind can remove its listener
     * without going through the target.
     */
    private View view2131624569;
    private View view2131624321;
    private View view2131624324;
    private View view2131624336;
    private View view2131624332;
    private View view2131624334;
    private View view2131624329;
    private View view2131624322;
    private View view2131624337;

    @UiThread
    public OrderDetailTwoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View view;
        // Find and cast are split here, unlike the plain fields, because the same raw view must be
        // both stored on the target and kept in view2131624569 to carry the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131624569 = view;
        // The debouncing listener drops a click that arrives before a previous debounced click has
        // been handled, so a rapid double tap triggers onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, so onViewClicked has to tell the
                // nine sources apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
        target.tvTitleTrip = Utils.findRequiredViewAsType(source, R.id.tv_title_trip, "field 'tvTitleTrip'", TextView.class);
        target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
        target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
        target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
        target.layoutOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_start_address, "field 'layoutOrderStartAddress'", LinearLayout.class);
        target.layoutOrderStart = Utils.findRequiredViewAsType(source, R.id.layout_order_start, "field 'layoutOrderStart'", LinearLayout.class);
        target.tvOrderEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address1, "field 'tvOrderEndAddress1'", TextView.class);
        target.tvOrderEndAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address2, "field 'tvOrderEndAddress2'", TextView.class);
        target.layoutOrderEndAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_end_address, "field 'layoutOrderEndAddress'", LinearLayout.class);
        target.layoutOrderEnd = Utils.findRequiredViewAsType(source, R.id.layout_order_end, "field 'layoutOrderEnd'", LinearLayout.class);
        target.tvRecphone = Utils.findRequiredViewAsType(source, R.id.tv_recphone, "field 'tvRecphone'", TextView.class);
        target.layoutRecphone = Utils.findRequiredViewAsType(source, R.id.layout_recphone, "field 'layoutRecphone'", LinearLayout.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.layoutGoodsType = Utils.findRequiredViewAsType(source, R.id.layout_goods_type, "field 'layoutGoodsType'", LinearLayout.class);
        target.tvCtBusinessDistance = Utils.findRequiredViewAsType(source, R.id.tv_ct_business_distance, "field 'tvCtBusinessDistance'", TextView.class);
        target.tvCtBusinessDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_ct_business_distance_title, "field 'tvCtBusinessDistanceTitle'", TextView.class);
        target.tvCtBusinessMoney = Utils.findRequiredViewAsType(source, R.id.tv_ct_business_money, "field 'tvCtBusinessMoney'", TextView.class);
        target.tvCtBusinessMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ct_business_money_title, "field 'tvCtBusinessMoneyTitle'", TextView.class);
        target.tvCtTitle = Utils.findRequiredViewAsType(source, R.id.tv_ct_title, "field 'tvCtTitle'", TextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
        target.btCtPay = Utils.findRequiredViewAsType(source, R.id.bt_ct_pay, "field 'btCtPay'", TextView.class);
        // Only the close button in this group gets a listener; the other views found just above
        // are bound as fields only.
        view = Utils.findRequiredView(source, R.id.bt_ct_close_pay, "field 'btCtClosePay' and method 'onViewClicked'");
        target.btCtClosePay = Utils.castView(view, R.id.bt_ct_close_pay, "field 'btCtClosePay'", Button.class);
        view2131624324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole layout_order_ct container is clickable, so a tap anywhere inside it that no
        // child consumes reaches onViewClicked with this layout's id.
        view = Utils.findRequiredView(source, R.id.layout_order_ct, "field 'layoutOrderCt' and method 'onViewClicked'");
        target.layoutOrderCt = Utils.castView(view, R.id.layout_order_ct, "field 'layoutOrderCt'", LinearLayout.class);
        view2131624321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCtOrder = Utils.findRequiredViewAsType(source, R.id.layout_ct_order, "field 'layoutCtOrder'", LinearLayout.class);
        target.tvDtDistance = Utils.findRequiredViewAsType(source, R.id.tv_dt_distance, "field 'tvDtDistance'", TextView.class);
        target.tvDtDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_dt_distance_title, "field 'tvDtDistanceTitle'", TextView.class);
        target.tvDtMoney = Utils.findRequiredViewAsType(source, R.id.tv_dt_money, "field 'tvDtMoney'", TextView.class);
        target.tvDtMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_dt_money_title, "field 'tvDtMoneyTitle'", TextView.class);
        target.tvDtMarkupRecord = Utils.findRequiredViewAsType(source, R.id.tv_dt_markup_record, "field 'tvDtMarkupRecord'", TextView.class);
        // iv_sj_btn and iv_jj_btn are separate image buttons, each with its own listener, sitting
        // on either side of tvMarkupPrice bound between them.
        view = Utils.findRequiredView(source, R.id.iv_sj_btn, "field 'ivSjBtn' and method 'onViewClicked'");
        target.ivSjBtn = Utils.castView(view, R.id.iv_sj_btn, "field 'ivSjBtn'", ImageView.class);
        view2131624332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMarkupPrice = Utils.findRequiredViewAsType(source, R.id.tv_markup_price, "field 'tvMarkupPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_jj_btn, "field 'ivJjBtn' and method 'onViewClicked'");
        target.ivJjBtn = Utils.castView(view, R.id.iv_jj_btn, "field 'ivJjBtn'", ImageView.class);
        view2131624334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_markup_close, "field 'btMarkupClose' and method 'onViewClicked'");
        target.btMarkupClose = Utils.castView(view, R.id.bt_markup_close, "field 'btMarkupClose'", Button.class);
        view2131624337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
        target.layoutDtOrder = Utils.findRequiredViewAsType(source, R.id.layout_dt_order, "field 'layoutDtOrder'", LinearLayout.class);
        target.layoutOrderLongOne = Utils.findRequiredViewAsType(source, R.id.layout_order_long_one, "field 'layoutOrderLongOne'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_order_add_price, "field 'btnOrderAddPrice' and method 'onViewClicked'");
        target.btnOrderAddPrice = Utils.castView(view, R.id.btn_order_add_price, "field 'btnOrderAddPrice'", Button.class);
        view2131624336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_dt_distance_title, "field 'layoutDtDistanceTitle' and method 'onViewClicked'");
        target.layoutDtDistanceTitle = Utils.castView(view, R.id.layout_dt_distance_title, "field 'layoutDtDistanceTitle'", LinearLayout.class);
        view2131624329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout_ct_pay is bound for its click only: the description names just the method, and
        // the view is kept solely in view2131624322, so the target gets no field for it.
        view = Utils.findRequiredView(source, R.id.layout_ct_pay, "method 'onViewClicked'");
        view2131624322 = view;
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
        // Rejects a second unbind, or an unbind after construction failed to set the target,
        // rather than silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field stops the activity from keeping its view hierarchy reachable
        // after the layout is gone.
        target.tvTitleName = null;
        target.ivBack = null;
        target.ivOrder = null;
        target.tvTitleCancel = null;
        target.tvTitleTrip = null;
        target.publictitle = null;
        target.tvOrderStartAddress1 = null;
        target.tvOrderStartAddress2 = null;
        target.layoutOrderStartAddress = null;
        target.layoutOrderStart = null;
        target.tvOrderEndAddress1 = null;
        target.tvOrderEndAddress2 = null;
        target.layoutOrderEndAddress = null;
        target.layoutOrderEnd = null;
        target.tvRecphone = null;
        target.layoutRecphone = null;
        target.tvGoodsType = null;
        target.layoutGoodsType = null;
        target.tvCtBusinessDistance = null;
        target.tvCtBusinessDistanceTitle = null;
        target.tvCtBusinessMoney = null;
        target.tvCtBusinessMoneyTitle = null;
        target.tvCtTitle = null;
        target.tvFinalPrice = null;
        target.btCtPay = null;
        target.btCtClosePay = null;
        target.layoutOrderCt = null;
        target.layoutCtOrder = null;
        target.tvDtDistance = null;
        target.tvDtDistanceTitle = null;
        target.tvDtMoney = null;
        target.tvDtMoneyTitle = null;
        target.tvDtMarkupRecord = null;
        target.ivSjBtn = null;
        target.tvMarkupPrice = null;
        target.ivJjBtn = null;
        target.btMarkupClose = null;
        target.layoutOrder = null;
        target.layoutDtOrder = null;
        target.layoutOrderLongOne = null;
        target.btnOrderAddPrice = null;
        target.layoutDtDistanceTitle = null;

        // Each anonymous listener captures target, so removing the listeners breaks the
        // view-to-listener-to-activity chain. This step must read the private fields before they
        // are nulled, or setOnClickListener would hit a null reference.
        view2131624569.setOnClickListener(null);
        view2131624569 = null;
        view2131624324.setOnClickListener(null);
        view2131624324 = null;
        view2131624321.setOnClickListener(null);
        view2131624321 = null;
        view2131624332.setOnClickListener(null);
        view2131624332 = null;
        view2131624334.setOnClickListener(null);
        view2131624334 = null;
        view2131624337.setOnClickListener(null);
        view2131624337 = null;
        view2131624336.setOnClickListener(null);
        view2131624336 = null;
        view2131624329.setOnClickListener(null);
        view2131624329 = null;
        view2131624322.setOnClickListener(null);
        view2131624322 = null;

        // Cleared last, after all fields and listeners, so any later unbind call fails the guard
        // above.
        this.target = null;
    }
}
