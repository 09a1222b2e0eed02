/*
 * Fills a StoreListFragment's list and refresh-layout fields from its inflated view and clears
 * them again on unbind. The binding holds its target only until the first unbind, so each instance
 * can unbind once.
 */
package com.galleza.hulu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(final StoreListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or names a view of another
    // type, so the layout must hold both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListFragment target = this.target;
    // A second unbind reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
