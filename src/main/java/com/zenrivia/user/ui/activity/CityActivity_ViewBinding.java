/*
 * Connects CityActivity's view fields and click handler to the inflated layout, and disconnects
 * them in unbind. The constructor looks up each view by id and stores it in the activity. The
 * three clickable views also get a DebouncingOnClickListener that forwards to onViewClicked, and
 * they are kept in fields so unbind can remove those listeners. unbind clears every reference and
 * may run only once.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.user.R;
import com.zenrivia.user.widget.SideBar;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  /**
   * Bound activity, set first in the constructor and nulled last in unbind; null here means the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views kept so unbind can detach their listeners.
   */
  private View ivBackView;
  private View ivLocationCloseView;
  private View tvLocationCloseView;

  @UiThread
  public CityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field from the description string
    // when the id is missing from the layout or the view has another type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitleCancel = Utils.findRequiredViewAsType(source, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.recycleCity = Utils.findRequiredViewAsType(source, R.id.recycle_city, "field 'recycleCity'", RecyclerView.class);
    target.rightSide = Utils.findRequiredViewAsType(source, R.id.right_side, "field 'rightSide'", SideBar.class);
    target.layoutCityHot = Utils.findRequiredViewAsType(source, R.id.layout_city_hot, "field 'layoutCityHot'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", ListView.class);
    target.etLocationCity = Utils.findRequiredViewAsType(source, R.id.et_location_city, "field 'etLocationCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location_close, "field 'ivLocationClose' and method 'onViewClicked'");
    target.ivLocationClose = Utils.castView(view, R.id.iv_location_close, "field 'ivLocationClose'", ImageView.class);
    ivLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLocationSearch = Utils.findRequiredViewAsType(source, R.id.iv_location_search, "field 'ivLocationSearch'", ImageView.class);
    // tv_location_close has no field in the activity, so it only gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_location_close, "method 'onViewClicked'");
    tvLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.ivOrder = null;
    target.tvTitleCancel = null;
    target.publictitle = null;
    target.recycleCity = null;
    target.rightSide = null;
    target.layoutCityHot = null;
    target.recycleView = null;
    target.etLocationCity = null;
    target.ivLocationClose = null;
    target.ivLocationSearch = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLocationCloseView.setOnClickListener(null);
    ivLocationCloseView = null;
    tvLocationCloseView.setOnClickListener(null);
    tvLocationCloseView = null;

    this.target = null;
  }
}
