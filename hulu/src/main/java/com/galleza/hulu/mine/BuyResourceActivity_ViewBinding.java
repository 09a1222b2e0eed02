/*
 * Connects BuyResourceActivity's toolbar, tab strip, pager and root layout to its fields. This
 * screen has no click bindings, so unbind only nulls the four fields.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;

/** Binds the views of a BuyResourceActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class BuyResourceActivity_ViewBinding implements Unbinder {
  private BuyResourceActivity target;

  @UiThread
  public BuyResourceActivity_ViewBinding(BuyResourceActivity target) {
    // Uses the window's decor view. This is only valid once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyResourceActivity_ViewBinding(final BuyResourceActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or of another class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.tlOrderList = Utils.findRequiredViewAsType(source, R.id.tl_order_list, "field 'tlOrderList'", SlidingTabLayout.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'vpOrderList'", ViewPager.class);
    target.rootResourceStock = Utils.findRequiredViewAsType(source, R.id.root_resource_stock, "field 'rootResourceStock'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyResourceActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nothing here removes listeners or adapters. Only the activity's references are dropped.
    target.toolBar = null;
    target.tlOrderList = null;
    target.vpOrderList = null;
    target.rootResourceStock = null;
  }
}
