/*
 * Connects SelectorCarFragment's annotated fields to views in the inflated layout and routes
 * clicks on five layouts to its onViewClicked. The constructor looks up each id in the source
 * view, checks its type and assigns it to the fragment field, so a missing id or wrong view class
 * fails at bind time rather than at first use. Each clickable layout is also kept in a private
 * field so unbind can clear its listener after the fragment's field is nulled. unbind undoes all
 * of this once and throws if called again.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

public class SelectorCarFragment_ViewBinding<T extends SelectorCarFragment> implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which marks this binding as already cleared.
   */
  protected T target;

  /**
   * Raw references to the clickable layouts, kept apart from the fragment's fields so their click
   * listeners can be removed in unbind.
   */
  private View layoutTitleLocationView;

  private View layoutCarTwoView;

  private View layoutCarThreeView;

  private View layoutCarOneView;

  private View layoutTitleSearchView;

  @UiThread
  public SelectorCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tv_title_name is absent from source or is not a TextView, naming the field in
    // the message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.prCarList = Utils.findRequiredViewAsType(source, R.id.pr_car_list, "field 'prCarList'", RecyclerView.class);
    target.recyclerViewFrame = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'recyclerViewFrame'", PtrClassicFrameLayout.class);
    target.tvTitleLocation = Utils.findRequiredViewAsType(source, R.id.tv_title_location, "field 'tvTitleLocation'", TextView.class);
    // Looked up as a plain View first so the same reference can be stored for listener removal,
    // then cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.layout_title_location, "field 'layoutTitleLocation' and method 'onViewClicked'");
    target.layoutTitleLocation = Utils.castView(view, R.id.layout_title_location, "field 'layoutTitleLocation'", LinearLayout.class);
    layoutTitleLocationView = view;
    // ButterKnife's debouncing listener drops further clicks on any bound view until the current
    // one has been handled, so a quick double tap opens a picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleChange = Utils.findRequiredViewAsType(source, R.id.tv_title_change, "field 'tvTitleChange'", TextView.class);
    target.tvCarOne = Utils.findRequiredViewAsType(source, R.id.tv_car_one, "field 'tvCarOne'", TextView.class);
    target.tvCarTwo = Utils.findRequiredViewAsType(source, R.id.tv_car_two, "field 'tvCarTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_car_two, "field 'layoutCarTwo' and method 'onViewClicked'");
    target.layoutCarTwo = Utils.castView(view, R.id.layout_car_two, "field 'layoutCarTwo'", LinearLayout.class);
    layoutCarTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarThree = Utils.findRequiredViewAsType(source, R.id.tv_car_three, "field 'tvCarThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_car_three, "field 'layoutCarThree' and method 'onViewClicked'");
    target.layoutCarThree = Utils.castView(view, R.id.layout_car_three, "field 'layoutCarThree'", LinearLayout.class);
    layoutCarThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car_one, "field 'layoutCarOne' and method 'onViewClicked'");
    target.layoutCarOne = Utils.castView(view, R.id.layout_car_one, "field 'layoutCarOne'", LinearLayout.class);
    layoutCarOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_search, "field 'layoutTitleSearch' and method 'onViewClicked'");
    target.layoutTitleSearch = Utils.castView(view, R.id.layout_title_search, "field 'layoutTitleSearch'", LinearLayout.class);
    layoutTitleSearchView = view;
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
    // A second unbind finds target already null and fails, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.publictitle = null;
    target.prCarList = null;
    target.recyclerViewFrame = null;
    target.tvTitleLocation = null;
    target.layoutTitleLocation = null;
    target.tvTitleChange = null;
    target.tvCarOne = null;
    target.tvCarTwo = null;
    target.layoutCarTwo = null;
    target.tvCarThree = null;
    target.layoutCarThree = null;
    target.layoutCarOne = null;
    target.layoutTitleSearch = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, since each one
    // captures target.
    layoutTitleLocationView.setOnClickListener(null);
    layoutTitleLocationView = null;
    layoutCarTwoView.setOnClickListener(null);
    layoutCarTwoView = null;
    layoutCarThreeView.setOnClickListener(null);
    layoutCarThreeView = null;
    layoutCarOneView.setOnClickListener(null);
    layoutCarOneView = null;
    layoutTitleSearchView.setOnClickListener(null);
    layoutTitleSearchView = null;

    this.target = null;
  }
}
