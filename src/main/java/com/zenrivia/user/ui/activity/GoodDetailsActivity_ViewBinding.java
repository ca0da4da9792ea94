/*
 * Binds the views of a goods detail screen to the fields of a GoodDetailsActivity, and later
 * releases them. The constructor looks up each view by id in source and casts it to its field's
 * type. It also wires three clickable views to the target's single onViewClicked handler through
 * debounced listeners: the back icon, the shop-detail button and the bottom order button.
 * References to those three views are kept so unbind can detach their listeners. unbind nulls
 * every field and finally the target, so each binding can be cleared only once.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets a subclass of GoodDetailsActivity be bound with its own type kept in the
 * target field.
 */
public class GoodDetailsActivity_ViewBinding<T extends GoodDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects a
   * binding that was already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the back icon's click listener; the two fields below do the
   * same for the two buttons.
   */
  private View view2131821408;

  private View view2131821447;

  private View view2131821448;

  /**
   * Must run on the main thread; a required id missing from source makes the lookup throw, with
   * the quoted description naming the field that failed.
   */
  @UiThread
  public GoodDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first fetched uncast, so the same object can be cast
    // into its field, stored for unbind and given a listener.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131821408 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the activity must tell them apart by the
        // clicked view passed in.
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'goodImage'", SimpleDraweeView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.tvPointsNums = Utils.findRequiredViewAsType(source, R.id.tv_points_nums, "field 'tvPointsNums'", TextView.class);
    target.layoutGoodType = Utils.findRequiredViewAsType(source, R.id.layout_good_type, "field 'layoutGoodType'", LinearLayout.class);
    target.tvUseRanges = Utils.findRequiredViewAsType(source, R.id.tv_use_ranges, "field 'tvUseRanges'", TextView.class);
    target.layoutRanges = Utils.findRequiredViewAsType(source, R.id.layout_ranges, "field 'layoutRanges'", LinearLayout.class);
    target.layoutGoodsRanges = Utils.findRequiredViewAsType(source, R.id.layout_goods_ranges, "field 'layoutGoodsRanges'", LinearLayout.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.layoutUsetime = Utils.findRequiredViewAsType(source, R.id.layout_usetime, "field 'layoutUsetime'", LinearLayout.class);
    target.layoutGoodsUsetime = Utils.findRequiredViewAsType(source, R.id.layout_goods_usetime, "field 'layoutGoodsUsetime'", LinearLayout.class);
    target.tvUseWarning = Utils.findRequiredViewAsType(source, R.id.tv_use_warning, "field 'tvUseWarning'", TextView.class);
    target.layoutWarning = Utils.findRequiredViewAsType(source, R.id.layout_warning, "field 'layoutWarning'", LinearLayout.class);
    target.layoutGoodsWarning = Utils.findRequiredViewAsType(source, R.id.layout_goods_warning, "field 'layoutGoodsWarning'", LinearLayout.class);
    target.tvChangePoints = Utils.findRequiredViewAsType(source, R.id.tv_change_points, "field 'tvChangePoints'", TextView.class);
    target.layoutChangePoints = Utils.findRequiredViewAsType(source, R.id.layout_change_points, "field 'layoutChangePoints'", LinearLayout.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    target.tvGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_goods_introduce, "field 'tvGoodsIntroduce'", TextView.class);
    target.layoutIntroduce = Utils.findRequiredViewAsType(source, R.id.layout_introduce, "field 'layoutIntroduce'", LinearLayout.class);
    target.layoutGoodsIntroduce = Utils.findRequiredViewAsType(source, R.id.layout_goods_introduce, "field 'layoutGoodsIntroduce'", LinearLayout.class);
    // Same pattern as the back icon: one lookup serves the field, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_shop_detail, "field 'btnShopDetail' and method 'onViewClicked'");
    target.btnShopDetail = Utils.castView(view, R.id.btn_shop_detail, "field 'btnShopDetail'", Button.class);
    view2131821447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    // Third and last clickable view; its stored reference is the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.btn_order_bottom, "field 'btnOrderBottom' and method 'onViewClicked'");
    target.btnOrderBottom = Utils.castView(view, R.id.btn_order_bottom, "field 'btnOrderBottom'", Button.class);
    view2131821448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or these fields and listeners stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the target is nulled as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding the view hierarchy after unbinding.
    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.goodImage = null;
    target.goodName = null;
    target.goodPrice = null;
    target.layoutGoods = null;
    target.tvPointsNums = null;
    target.layoutGoodType = null;
    target.tvUseRanges = null;
    target.layoutRanges = null;
    target.layoutGoodsRanges = null;
    target.tvUseTime = null;
    target.layoutUsetime = null;
    target.layoutGoodsUsetime = null;
    target.tvUseWarning = null;
    target.layoutWarning = null;
    target.layoutGoodsWarning = null;
    target.tvChangePoints = null;
    target.layoutChangePoints = null;
    target.layoutChange = null;
    target.tvGoodsIntroduce = null;
    target.layoutIntroduce = null;
    target.layoutGoodsIntroduce = null;
    target.btnShopDetail = null;
    target.ivOrder = null;
    target.btnOrderBottom = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // left with one would still reach the activity.
    view2131821408.setOnClickListener(null);
    view2131821408 = null;
    view2131821447.setOnClickListener(null);
    view2131821447 = null;
    view2131821448.setOnClickListener(null);
    view2131821448 = null;

    // Done last so that any later unbind call fails the guard at the top.
    this.target = null;
  }
}
