/*
 * Connects a MainActivity's widgets to its fields and sends their clicks to one handler. The
 * constructor finds each widget by id under the given root view, casts it to the field's declared
 * type and stores it on the activity. Twenty of those views also get a debouncing click listener
 * that calls target.onViewClicked with the clicked view, and this binder keeps each of them in a
 * private field of its own. unbind is meant to be called once after construction: it nulls every
 * activity field, detaches each stored listener, then drops the activity, and a second call throws
 * IllegalStateException.
 */
package com.zenrivia.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenrivia.user.R;
import com.facebook.drawee.view.SimpleDraweeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets the binder be used for MainActivity or any subclass of it, while still
 * writing straight into the fields MainActivity declares; those fields must therefore be visible
 * from this package.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here is the marker that unbind has
   * already run, which is what the check at the start of unbind tests.
   */
  protected T target;

  /**
   * Each of these private fields holds one of the clickable views. unbind nulls the activity's
   * fields before it detaches listeners, so these copies are the only way it can still reach the
   * views; if one is not stored, that view keeps a listener that holds the activity.
   */
  private View view2131624573;

  private View view2131624574;

  private View view2131624575;

  private View view2131624260;

  private View view2131624271;

  private View view2131624274;

  private View view2131624278;

  private View view2131624280;

  private View view2131624273;

  private View view2131624261;

  private View view2131624263;

  private View view2131624283;

  private View view2131624276;

  private View view2131624282;

  private View view2131624284;

  private View view2131624265;

  private View view2131624269;

  private View view2131624267;

  private View view2131624286;

  private View view2131624287;

  /**
   * Must run on the UI thread, since it attaches listeners to live views. Every lookup is
   * required: a missing id or a view of the wrong class makes the library throw
   * IllegalStateException right away, with the quoted field text in the message. The activity is
   * then left with only the fields assigned before the failing lookup.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for the clickable views; each is looked up as a plain View so it can
    // be stored in a private field and then cast for the activity's field.
    View view;
    // Views that need no click handling are found and cast in one call and are not kept by the
    // binder.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The description names both the field and onViewClicked, so an error message says which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.layout_main_location, "field 'layoutMainLocation' and method 'onViewClicked'");
    target.layoutMainLocation = Utils.castView(view, R.id.layout_main_location, "field 'layoutMainLocation'", LinearLayout.class);
    // Kept so unbind can remove this listener after layoutMainLocation on the activity has been
    // nulled.
    view2131624573 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor argument rather than this.target, so clearing this.target
        // alone would not stop clicks; unbind removes the listener for that reason. Every
        // clickable view passes itself here, so onViewClicked has to tell them apart by the view
        // it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Same three steps as above: look up, cast into the field, keep a copy, then attach the shared
    // click route.
    view = Utils.findRequiredView(source, R.id.iv_home_user, "field 'ivHomeUser' and method 'onViewClicked'");
    target.ivHomeUser = Utils.castView(view, R.id.iv_home_user, "field 'ivHomeUser'", ImageView.class);
    view2131624574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_msg, "field 'ivHomeMsg' and method 'onViewClicked'");
    target.ivHomeMsg = Utils.castView(view, R.id.iv_home_msg, "field 'ivHomeMsg'", ImageView.class);
    view2131624575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title bar container; bound for the activity's own use with no listener.
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The map view is only bound here; nothing in this binder passes on its lifecycle calls.
    target.map = Utils.findRequiredViewAsType(source, R.id.main_map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location_main, "field 'ivLocationMain' and method 'onViewClicked'");
    target.ivLocationMain = Utils.castView(view, R.id.iv_location_main, "field 'ivLocationMain'", ImageView.class);
    view2131624260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image view in the drawer is bound but gets no click handling from the binder.
    target.simpleView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'simpleView'", SimpleDraweeView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_set_info, "field 'layoutMainSetInfo' and method 'onViewClicked'");
    target.layoutMainSetInfo = Utils.castView(view, R.id.layout_main_set_info, "field 'layoutMainSetInfo'", LinearLayout.class);
    view2131624271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawerPrice = Utils.findRequiredViewAsType(source, R.id.tv_drawer_price, "field 'tvDrawerPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_price, "field 'layoutMainPrice' and method 'onViewClicked'");
    target.layoutMainPrice = Utils.castView(view, R.id.layout_main_price, "field 'layoutMainPrice'", LinearLayout.class);
    view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawerOrder = Utils.findRequiredViewAsType(source, R.id.tv_drawer_order, "field 'tvDrawerOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_drawer_order, "field 'layoutDrawerOrder' and method 'onViewClicked'");
    target.layoutDrawerOrder = Utils.castView(view, R.id.layout_drawer_order, "field 'layoutDrawerOrder'", LinearLayout.class);
    view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawerOrderSet = Utils.findRequiredViewAsType(source, R.id.tv_drawer_order_set, "field 'tvDrawerOrderSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_drawer_order_set, "field 'layoutDrawerOrderSet' and method 'onViewClicked'");
    target.layoutDrawerOrderSet = Utils.castView(view, R.id.layout_drawer_order_set, "field 'layoutDrawerOrderSet'", LinearLayout.class);
    view2131624280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No separate text field goes with this row, unlike the order rows above it; only the row
    // itself is bound and made clickable.
    view = Utils.findRequiredView(source, R.id.layout_drawer_order_price, "field 'layoutDrawerOrderPrice' and method 'onViewClicked'");
    target.layoutDrawerOrderPrice = Utils.castView(view, R.id.layout_drawer_order_price, "field 'layoutDrawerOrderPrice'", LinearLayout.class);
    view2131624273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container and the next three views are bound without listeners, so the activity can
    // show, hide or fill them.
    target.layoutMainLift = Utils.findRequiredViewAsType(source, R.id.layout_main_lift, "field 'layoutMainLift'", LinearLayout.class);
    // The drawer container is bound only as a field; opening and closing it is left to the
    // activity.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutMainBottomLocation = Utils.findRequiredViewAsType(source, R.id.layout_main_bottom_location, "field 'layoutMainBottomLocation'", LinearLayout.class);
    target.tvMainStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_start_location, "field 'tvMainStartLocation'", TextView.class);
    target.tvMainEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_end_location, "field 'tvMainEndLocation'", TextView.class);
    // The start and end location rows are clickable, while the text views inside them, bound just
    // above, are not.
    view = Utils.findRequiredView(source, R.id.layout_main_start_location, "field 'layoutMainStartLocation' and method 'onViewClicked'");
    target.layoutMainStartLocation = Utils.castView(view, R.id.layout_main_start_location, "field 'layoutMainStartLocation'", LinearLayout.class);
    view2131624261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_end_location, "field 'layoutMainEndLocation' and method 'onViewClicked'");
    target.layoutMainEndLocation = Utils.castView(view, R.id.layout_main_end_location, "field 'layoutMainEndLocation'", LinearLayout.class);
    view2131624263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_drawer_my_order, "field 'layoutDrawerMyOrder' and method 'onViewClicked'");
    target.layoutDrawerMyOrder = Utils.castView(view, R.id.layout_drawer_my_order, "field 'layoutDrawerMyOrder'", LinearLayout.class);
    view2131624283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawerIntegral = Utils.findRequiredViewAsType(source, R.id.tv_drawer_integral, "field 'tvDrawerIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_main_integral, "field 'layoutMainIntegral' and method 'onViewClicked'");
    target.layoutMainIntegral = Utils.castView(view, R.id.layout_main_integral, "field 'layoutMainIntegral'", LinearLayout.class);
    view2131624276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_drawer_bar_code, "field 'layoutDrawerBarCode' and method 'onViewClicked'");
    target.layoutDrawerBarCode = Utils.castView(view, R.id.layout_drawer_bar_code, "field 'layoutDrawerBarCode'", LinearLayout.class);
    view2131624282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_drawer_share, "field 'layoutDrawerShare' and method 'onViewClicked'");
    target.layoutDrawerShare = Utils.castView(view, R.id.layout_drawer_share, "field 'layoutDrawerShare'", LinearLayout.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buttons take the same route as the layouts: their clicks also reach onViewClicked and are
    // not handled by a listener of their own.
    view = Utils.findRequiredView(source, R.id.btn_main_use, "field 'btnMainUse' and method 'onViewClicked'");
    target.btnMainUse = Utils.castView(view, R.id.btn_main_use, "field 'btnMainUse'", Button.class);
    view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The storage container and its address text are bound without listeners; only the button and
    // the address row below react to taps.
    target.layoutMainStorage = Utils.findRequiredViewAsType(source, R.id.layout_main_storage, "field 'layoutMainStorage'", LinearLayout.class);
    target.tvStorageAddress = Utils.findRequiredViewAsType(source, R.id.tv_storage_address, "field 'tvStorageAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_storage, "field 'btnStorage' and method 'onViewClicked'");
    target.btnStorage = Utils.castView(view, R.id.btn_storage, "field 'btnStorage'", Button.class);
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_storage_address, "field 'layoutStorageAddress' and method 'onViewClicked'");
    target.layoutStorageAddress = Utils.castView(view, R.id.layout_storage_address, "field 'layoutStorageAddress'", LinearLayout.class);
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_share_two, "field 'layoutMainShareTwo' and method 'onViewClicked'");
    target.layoutMainShareTwo = Utils.castView(view, R.id.layout_main_share_two, "field 'layoutMainShareTwo'", LinearLayout.class);
    view2131624286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user, "field 'layoutMainUser' and method 'onViewClicked'");
    target.layoutMainUser = Utils.castView(view, R.id.layout_main_user, "field 'layoutMainUser'", LinearLayout.class);
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once it returns, all thirty-eight activity fields are set and twenty listeners
    // are attached.
    target.layoutMainSolType = Utils.findRequiredViewAsType(source, R.id.layout_main_sol_type, "field 'layoutMainSolType'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call the super version, or the fields and listeners cleared
   * here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared through it before this.target is set to null
    // at the end.
    T target = this.target;
    // A second call, or a call after construction failed part way, is rejected here rather than
    // dereferencing a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls each field the constructor assigned, so the activity no longer holds widgets from a
    // view tree that is going away.
    target.tvTitleName = null;
    target.layoutMainLocation = null;
    target.ivHomeUser = null;
    target.ivHomeMsg = null;
    target.publictitle = null;
    target.magicIndicator = null;
    target.map = null;
    target.ivLocationMain = null;
    target.simpleView = null;
    target.tvDrawerName = null;
    target.layoutMainSetInfo = null;
    target.tvDrawerPrice = null;
    target.layoutMainPrice = null;
    target.tvDrawerOrder = null;
    target.layoutDrawerOrder = null;
    target.tvDrawerOrderSet = null;
    target.layoutDrawerOrderSet = null;
    target.layoutDrawerOrderPrice = null;
    target.layoutMainLift = null;
    target.drawerLayout = null;
    target.layoutMainBottomLocation = null;
    target.tvMainStartLocation = null;
    target.tvMainEndLocation = null;
    target.layoutMainStartLocation = null;
    target.layoutMainEndLocation = null;
    target.layoutDrawerMyOrder = null;
    target.tvDrawerIntegral = null;
    target.layoutMainIntegral = null;
    target.layoutDrawerBarCode = null;
    target.layoutDrawerShare = null;
    target.btnMainUse = null;
    target.layoutMainStorage = null;
    target.tvStorageAddress = null;
    target.btnStorage = null;
    target.layoutStorageAddress = null;
    target.layoutMainShareTwo = null;
    target.layoutMainUser = null;
    target.layoutMainSolType = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // captured target; each private field is then cleared so the binder holds no views either.
    view2131624573.setOnClickListener(null);
    view2131624573 = null;
    view2131624574.setOnClickListener(null);
    view2131624574 = null;
    view2131624575.setOnClickListener(null);
    view2131624575 = null;
    view2131624260.setOnClickListener(null);
    view2131624260 = null;
    view2131624271.setOnClickListener(null);
    view2131624271 = null;
    view2131624274.setOnClickListener(null);
    view2131624274 = null;
    view2131624278.setOnClickListener(null);
    view2131624278 = null;
    view2131624280.setOnClickListener(null);
    view2131624280 = null;
    view2131624273.setOnClickListener(null);
    view2131624273 = null;
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624283.setOnClickListener(null);
    view2131624283 = null;
    view2131624276.setOnClickListener(null);
    view2131624276 = null;
    view2131624282.setOnClickListener(null);
    view2131624282 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
    view2131624265.setOnClickListener(null);
    view2131624265 = null;
    view2131624269.setOnClickListener(null);
    view2131624269 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624286.setOnClickListener(null);
    view2131624286 = null;
    view2131624287.setOnClickListener(null);
    view2131624287 = null;

    // Cleared last, after all the work above, so a later unbind call hits the check at the top and
    // throws.
    this.target = null;
  }
}
