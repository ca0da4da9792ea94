/*
 * Binds ImageShowActivity's ivShow and layoutMain to the views with ids iv_show and layout_main
 * under the given root, failing at once if either is missing or of the wrong type. unbind clears
 * both fields and the target, and a second unbind throws.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.zenrivia.user.widget.ZoomImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 描    述 :图片查看
 */
public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ZoomImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShow = null;
    target.layoutMain = null;

    this.target = null;
  }
}
