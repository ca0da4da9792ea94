/*
 * Connects CarInfoFragment's three TextView fields to views inside the given layout and
 * disconnects them again. The constructor looks up each id in source and stores the result on the
 * target. unbind nulls those fields and drops the target.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

public class CarInfoFragment_ViewBinding<T extends CarInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the id is missing from source or the view is not a TextView, so the layout must
    // contain all three ids.
    target.ivCarLoad = Utils.findRequiredViewAsType(source, R.id.iv_car_load, "field 'ivCarLoad'", TextView.class);
    target.ivCarVolume = Utils.findRequiredViewAsType(source, R.id.iv_car_volume, "field 'ivCarVolume'", TextView.class);
    target.ivCarSize = Utils.findRequiredViewAsType(source, R.id.iv_car_size, "field 'ivCarSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCarLoad = null;
    target.ivCarVolume = null;
    target.ivCarSize = null;

    this.target = null;
  }
}
