/*
 * Binds seven view fields of MipcaActivityCapture, including a SurfaceView and a ViewfinderView,
 * by looking each one up by id in source. A missing or wrongly typed view fails with the quoted
 * field description. No click listeners are attached, so unbind only nulls the fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.zenrivia.user.utils.zxing.view.ViewfinderView;

public class MipcaActivityCapture_ViewBinding<T extends MipcaActivityCapture> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public MipcaActivityCapture_ViewBinding(T target, View source) {
    this.target = target;

    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.inc = Utils.findRequiredViewAsType(source, R.id.inc, "field 'inc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.previewView = null;
    target.viewfinderView = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvTitleCancel = null;
    target.publictitle = null;
    target.inc = null;

    this.target = null;
  }
}
