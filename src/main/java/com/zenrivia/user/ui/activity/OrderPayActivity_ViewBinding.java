/*
 * Connects OrderPayActivity's @BindView fields and its @OnClick method to the views under a given
 * root view, and later disconnects them. The constructor looks up each id in the source view,
 * checks its type and stores it in the target's field. Three of those views also get debounced
 * click listeners that forward to onViewClicked. unbind reverses this by nulling every field and
 * removing the three listeners, and it can succeed only once per binding.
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
   * Generic over T so it also binds subclasses of OrderPayActivity; the target is kept so unbind
   * can clear its fields.
   */
  public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held separately so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View view2131624569;

    private View view2131624338;

    private View view2131624571;

    @UiThread
    public OrderPayActivity_ViewBinding(final T target, View source) {
      this.target = target;

      View view;
      target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
      // For clickable views the plain view is found first and kept for unbind, then cast for the
      // field; the back icon, order button and title cancel all follow this pattern.
      view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view2131624569 = view;
      // DebouncingOnClickListener drops a click that comes while an earlier one is still pending,
      // so a quick double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
      target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
      target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
      view2131624338 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
      target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
      target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
      target.layoutOrderStartAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_start_address, "field 'layoutOrderStartAddress'", LinearLayout.class);
      target.layoutOrderStart = Utils.findRequiredViewAsType(source, R.id.layout_order_start, "field 'layoutOrderStart'", LinearLayout.class);
      target.tvOrderEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address1, "field 'tvOrderEndAddress1'", TextView.class);
      target.tvOrderEndAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address2, "field 'tvOrderEndAddress2'", TextView.class);
      target.layoutOrderEndAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_end_address, "field 'layoutOrderEndAddress'", LinearLayout.class);
      target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
      target.layoutOrderEnd = Utils.findRequiredViewAsType(source, R.id.layout_order_end, "field 'layoutOrderEnd'", LinearLayout.class);
      target.etOrderReleaseName = Utils.findRequiredViewAsType(source, R.id.et_order_release_name, "field 'etOrderReleaseName'", TextView.class);
      target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", TextView.class);
      target.etOrderPhone = Utils.findRequiredViewAsType(source, R.id.et_order_phone, "field 'etOrderPhone'", TextView.class);
      target.etOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.et_order_goods_type, "field 'etOrderGoodsType'", TextView.class);
      target.etOrderVolume = Utils.findRequiredViewAsType(source, R.id.et_order_volume, "field 'etOrderVolume'", TextView.class);
      target.etOrderGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_order_goods_weight, "field 'etOrderGoodsWeight'", TextView.class);
      target.etOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_order_goods_num, "field 'etOrderGoodsNum'", TextView.class);
      target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
      target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", TextView.class);
      target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
      target.tvOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tvOrderAllMoney'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onViewClicked'");
      target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
      view2131624571 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etOrderReleaseCarType = Utils.findRequiredViewAsType(source, R.id.et_order_release_car_type, "field 'etOrderReleaseCarType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each binding is unbound at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to every bound view.
      target.tvTitleName = null;
      target.ivBack = null;
      target.publictitle = null;
      target.top = null;
      target.btnOrder = null;
      target.bottom = null;
      target.tvOrderStartAddress1 = null;
      target.tvOrderStartAddress2 = null;
      target.layoutOrderStartAddress = null;
      target.layoutOrderStart = null;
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
      target.tvOrderMoney = null;
      target.tvOrderAllMoney = null;
      target.tvTitleCancel = null;
      target.etOrderReleaseCarType = null;

      // Listeners are detached before the view references are dropped; each listener holds the
      // target, so a listener left in place would keep the activity reachable from its view.
      view2131624569.setOnClickListener(null);
      view2131624569 = null;
      view2131624338.setOnClickListener(null);
      view2131624338 = null;
      view2131624571.setOnClickListener(null);
      view2131624571 = null;

      // Clearing target last marks the binding as spent for the check at the top of unbind.
      this.target = null;
    }
  }
