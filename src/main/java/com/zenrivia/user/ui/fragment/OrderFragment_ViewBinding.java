/*
 * Puts the views of an OrderFragment's layout into that fragment's fields, and sends clicks from
 * five of those views to the fragment's onViewClicked; unbind undoes all of this. The constructor
 * looks up each view by id under source and casts it to the type of its field. The five clickable
 * views are also kept in private fields so that unbind can remove their listeners. unbind works
 * once after construction: it nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.zenrivia.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Holds the tv_title_change view only so unbind can remove its click listener.
   */
  private View view2131624585;

  /**
   * Holds the btn_order view for listener removal in unbind.
   */
  private View view2131624338;

  /**
   * Holds the layout_order_icon view for listener removal in unbind.
   */
  private View view2131624380;

  /**
   * Holds the layout_order_place view for listener removal in unbind.
   */
  private View view2131624487;

  /**
   * Holds the btn_order_delete view for listener removal in unbind.
   */
  private View view2131624152;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view in turn while it is cast into a field, stored for unbind and given
    // a listener.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.prOrderList = Utils.findRequiredViewAsType(source, R.id.pr_order_list, "field 'prOrderList'", RecyclerView.class);
    target.layoutOrderBottom = Utils.findRequiredViewAsType(source, R.id.layout_order_bottom, "field 'layoutOrderBottom'", LinearLayout.class);
    target.tvTitleLocation = Utils.findRequiredViewAsType(source, R.id.tv_title_location, "field 'tvTitleLocation'", TextView.class);
    target.layoutTitleLocation = Utils.findRequiredViewAsType(source, R.id.layout_title_location, "field 'layoutTitleLocation'", LinearLayout.class);
    // The untyped lookup keeps the plain View, so it can be stored and given a listener as well as
    // being cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_title_change, "field 'tvTitleChange' and method 'onViewClicked'");
    target.tvTitleChange = Utils.castView(view, R.id.tv_title_change, "field 'tvTitleChange'", TextView.class);
    view2131624585 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this one handler, so it must tell them apart by the View
        // it receives.
        target.onViewClicked(p0);
      }
    });
    target.layoutTitleSearch = Utils.findRequiredViewAsType(source, R.id.layout_title_search, "field 'layoutTitleSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view2131624338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrderHint = Utils.findRequiredViewAsType(source, R.id.layout_order_hint, "field 'layoutOrderHint'", LinearLayout.class);
    target.ivOrderIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_icon, "field 'ivOrderIcon'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_icon, "field 'layoutOrderIcon' and method 'onViewClicked'");
    target.layoutOrderIcon = Utils.castView(view, R.id.layout_order_icon, "field 'layoutOrderIcon'", LinearLayout.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_place, "field 'layoutOrderPlace' and method 'onViewClicked'");
    target.layoutOrderPlace = Utils.castView(view, R.id.layout_order_place, "field 'layoutOrderPlace'", LinearLayout.class);
    view2131624487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onViewClicked'");
    target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top1 = Utils.findRequiredViewAsType(source, R.id.top1, "field 'top1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the null check and the clearing below use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from holding views after they are unbound.
    target.tvTitleName = null;
    target.publictitle = null;
    target.top = null;
    target.prOrderList = null;
    target.layoutOrderBottom = null;
    target.tvTitleLocation = null;
    target.layoutTitleLocation = null;
    target.tvTitleChange = null;
    target.layoutTitleSearch = null;
    target.btnOrder = null;
    target.layoutOrderHint = null;
    target.ivOrderIcon = null;
    target.tvOrderNum = null;
    target.layoutOrderIcon = null;
    target.layoutOrderPlace = null;
    target.btnOrderDelete = null;
    target.top1 = null;

    // The listeners are removed too, because each anonymous listener holds the target; each stored
    // view is then dropped.
    view2131624585.setOnClickListener(null);
    view2131624585 = null;
    view2131624338.setOnClickListener(null);
    view2131624338 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
    view2131624487.setOnClickListener(null);
    view2131624487 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;

    // Marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
