/*
 * Fills the twelve @BindView fields of a SettingActivity from the views under source and wires six
 * of them to onViewClicked, whose switch picks the action by view id. ButterKnife.bind(this) in
 * onCreate creates this binding, so the fields are set before initView runs. tvTitleName,
 * publictitle, layoutSetSound, tvSetCache, tvSetVersion and dotRed are bound without a listener.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;

/**
 * Binds SettingActivity's views. The back button and five layouts send clicks to onViewClicked,
 * and unbind clears all of it.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null until unbind; once it is null, a second unbind throws.
   */
  protected T target;

  /**
   * The six clickable views, kept so that unbind can remove their listeners after the typed target
   * fields are nulled.
   */
  private View ivBackView;

  private View layoutSetCacheView;

  private View layoutSetUpdateView;

  private View layoutSetSuggestView;

  private View layoutSetContactView;

  private View layoutSetQuitView;

  /**
   * Each lookup is required: a missing id or a view of another class throws and names the field in
   * the message. The layout set in onCreate must therefore contain all twelve ids with matching
   * classes.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    // layoutSetSound is bound but gets no click listener from this class, matching its absence
    // from the @OnClick list.
    target.layoutSetSound = Utils.findRequiredViewAsType(source, R.id.layout_set_sound, "field 'layoutSetSound'", LinearLayout.class);
    target.tvSetCache = Utils.findRequiredViewAsType(source, R.id.tv_set_cache, "field 'tvSetCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_cache, "field 'layoutSetCache' and method 'onViewClicked'");
    target.layoutSetCache = Utils.castView(view, R.id.layout_set_cache, "field 'layoutSetCache'", LinearLayout.class);
    layoutSetCacheView = view;
    // All six listeners pass the tapped view to the same onViewClicked, whose switch tells them
    // apart by id; DebouncingOnClickListener filters rapid repeat taps before that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'tvSetVersion'", TextView.class);
    target.dotRed = Utils.findRequiredViewAsType(source, R.id.dot_red, "field 'dotRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_update, "field 'layoutSetUpdate' and method 'onViewClicked'");
    target.layoutSetUpdate = Utils.castView(view, R.id.layout_set_update, "field 'layoutSetUpdate'", LinearLayout.class);
    layoutSetUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_suggest, "field 'layoutSetSuggest' and method 'onViewClicked'");
    target.layoutSetSuggest = Utils.castView(view, R.id.layout_set_suggest, "field 'layoutSetSuggest'", LinearLayout.class);
    layoutSetSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_contact, "field 'layoutSetContact' and method 'onViewClicked'");
    target.layoutSetContact = Utils.castView(view, R.id.layout_set_contact, "field 'layoutSetContact'", LinearLayout.class);
    layoutSetContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_quit, "field 'layoutSetQuit' and method 'onViewClicked'");
    target.layoutSetQuit = Utils.castView(view, R.id.layout_set_quit, "field 'layoutSetQuit'", LinearLayout.class);
    layoutSetQuitView = view;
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
    // A second call throws because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the twelve fields lets the activity drop its references to the views.
    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.layoutSetSound = null;
    target.tvSetCache = null;
    target.layoutSetCache = null;
    target.tvSetVersion = null;
    target.dotRed = null;
    target.layoutSetUpdate = null;
    target.layoutSetSuggest = null;
    target.layoutSetContact = null;
    target.layoutSetQuit = null;

    // Listeners are removed through the saved views because the typed fields are already null;
    // this also lets go of the anonymous listeners that capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutSetCacheView.setOnClickListener(null);
    layoutSetCacheView = null;
    layoutSetUpdateView.setOnClickListener(null);
    layoutSetUpdateView = null;
    layoutSetSuggestView.setOnClickListener(null);
    layoutSetSuggestView = null;
    layoutSetContactView.setOnClickListener(null);
    layoutSetContactView = null;
    layoutSetQuitView.setOnClickListener(null);
    layoutSetQuitView = null;

    this.target = null;
  }
}
