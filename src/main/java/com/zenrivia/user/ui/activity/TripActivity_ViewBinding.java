/*
 * Wires the views of the trip list screen into a TripActivity's fields and sends clicks on the
 * back icon and the next button to its onViewClicked. The constructor resolves every view by id
 * from the given root. It fails with an exception naming the field when a view is missing or of
 * the wrong type. unbind nulls those same fields, removes both click listeners and drops the
 * target. Build it on the UI thread and unbind it once, since a second call finds no target and
 * throws.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

 public class TripActivity_ViewBinding<T extends TripActivity> implements Unbinder {
   protected T target;

   private View ivBackView;

   /**
    * Held here, not only in target.btnTripNext, so unbind can remove its listener after the
    * target's fields are nulled.
    */
   private View btnTripNextView;

   @UiThread
   public TripActivity_ViewBinding(final T target, View source) {
     this.target = target;

     View view;
     target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
     view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
     target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
     ivBackView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.onViewClicked(p0);
       }
     });
     target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
     target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
     target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
     target.prGoodslist = Utils.findRequiredViewAsType(source, R.id.pr_goodslist, "field 'prGoodslist'", RecyclerView.class);
     target.recyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'recyclerViewFrame'", PtrClassicFrameLayout.class);
     target.tvTitleTrip = Utils.findRequiredViewAsType(source, R.id.tv_title_trip, "field 'tvTitleTrip'", TextView.class);
     target.tvTripTab = Utils.findRequiredViewAsType(source, R.id.tv_trip_tab, "field 'tvTripTab'", TextView.class);
     view = Utils.findRequiredView(source, R.id.btn_trip_next, "field 'btnTripNext' and method 'onViewClicked'");
     target.btnTripNext = Utils.castView(view, R.id.btn_trip_next, "field 'btnTripNext'", Button.class);
     btnTripNextView = view;
     // Debounced like the back icon's listener. Both forward to the same onViewClicked, which
     // tells them apart by view id.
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
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.tvTitleName = null;
     target.ivBack = null;
     target.ivOrder = null;
     target.tvTitleCancel = null;
     target.publictitle = null;
     target.prGoodslist = null;
     target.recyclerViewFrame = null;
     target.tvTitleTrip = null;
     target.tvTripTab = null;
     target.btnTripNext = null;

     // Listeners are removed before the view references are dropped, so the views stop holding the
     // anonymous listeners, each of which captures the target.
     ivBackView.setOnClickListener(null);
     ivBackView = null;
     btnTripNextView.setOnClickListener(null);
     btnTripNextView = null;

     this.target = null;
   }
 }
