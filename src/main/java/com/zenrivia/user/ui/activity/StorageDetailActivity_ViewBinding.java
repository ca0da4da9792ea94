/*
 * Wires the views of the storage detail screen into the fields of a StorageDetailActivity and
 * sends clicks on its two clickable views to that activity's onViewClicked. The constructor looks
 * up every view by id in the given root and writes it into the target's fields. unbind reverses
 * that: it nulls those fields, detaches both click listeners and forgets the target. Build the
 * binding on the UI thread and unbind it at most once, because a second unbind finds the target
 * already cleared.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

 public class StorageDetailActivity_ViewBinding<T extends StorageDetailActivity> implements Unbinder {
   protected T target;

   /**
    * Kept apart from target.ivBack so unbind can still detach the click listener after the
    * target's field has been nulled.
    */
   private View ivBackView;

   private View btnStorageView;

   @UiThread
   public StorageDetailActivity_ViewBinding(final T target, View source) {
     this.target = target;

     View view;
     // Each required lookup fails with an exception naming the quoted field when the id is absent
     // from source or the view is not of the stated type, so a layout missing any of these views
     // cannot be bound.
     target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
     view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
     target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
     ivBackView = view;
     // This listener and the one on btn_storage both call the same onViewClicked, so the activity
     // tells them apart by the view's id. The debouncing base class drops rapid repeated clicks.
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
     target.simpleView1 = Utils.findRequiredViewAsType(source, R.id.simple_view1, "field 'simpleView1'", SimpleDraweeView.class);
     target.simpleView2 = Utils.findRequiredViewAsType(source, R.id.simple_view2, "field 'simpleView2'", SimpleDraweeView.class);
     target.simpleView3 = Utils.findRequiredViewAsType(source, R.id.simple_view3, "field 'simpleView3'", SimpleDraweeView.class);
     target.tvStorageAllArea = Utils.findRequiredViewAsType(source, R.id.tv_storage_all_area, "field 'tvStorageAllArea'", TextView.class);
     target.tvStorageArea = Utils.findRequiredViewAsType(source, R.id.tv_storage_area, "field 'tvStorageArea'", TextView.class);
     target.tvStorageAddress = Utils.findRequiredViewAsType(source, R.id.tv_storage_address, "field 'tvStorageAddress'", TextView.class);
     target.tvStoragePhone = Utils.findRequiredViewAsType(source, R.id.tv_storage_phone, "field 'tvStoragePhone'", TextView.class);
     view = Utils.findRequiredView(source, R.id.btn_storage, "field 'btnStorage' and method 'onViewClicked'");
     target.btnStorage = Utils.castView(view, R.id.btn_storage, "field 'btnStorage'", Button.class);
     btnStorageView = view;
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
     // Guards against a second unbind: after the first one, target is null and the views below are
     // already cleared.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.tvTitleName = null;
     target.ivBack = null;
     target.ivOrder = null;
     target.tvTitleCancel = null;
     target.tvTitleTrip = null;
     target.publictitle = null;
     target.simpleView1 = null;
     target.simpleView2 = null;
     target.simpleView3 = null;
     target.tvStorageAllArea = null;
     target.tvStorageArea = null;
     target.tvStorageAddress = null;
     target.tvStoragePhone = null;
     target.btnStorage = null;

     ivBackView.setOnClickListener(null);
     ivBackView = null;
     btnStorageView.setOnClickListener(null);
     btnStorageView = null;

     this.target = null;
   }
 }
