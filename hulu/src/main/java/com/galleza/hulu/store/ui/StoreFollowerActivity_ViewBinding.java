/*
 * Connects StoreFollowerActivity's view fields to the views in its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one looks up each id in the given root. findRequiredViewAsType fails when a view is missing or
 * has another type.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class StoreFollowerActivity_ViewBinding implements Unbinder {
  private StoreFollowerActivity target;

  @UiThread
  public StoreFollowerActivity_ViewBinding(StoreFollowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreFollowerActivity_ViewBinding(StoreFollowerActivity target, View source) {
    this.target = target;

    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFollowerActivity target = this.target;
    // A second unbind throws, since target is nulled on the first; nulling the fields means the
    // activity holds no views once unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.toolBar = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
    target.clRoot = null;
  }
}
