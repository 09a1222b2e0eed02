/*
 * Assigns ResultUserFragment's recyclerView and swipeRefreshLayout from the inflated layout, and
 * nulls both fields on unbind.
 */
package com.galleza.hulu.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class ResultUserFragment_ViewBinding implements Unbinder {
  private ResultUserFragment target;

  @UiThread
  public ResultUserFragment_ViewBinding(ResultUserFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or resolves to a view of a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultUserFragment target = this.target;
    // Guards against unbinding twice, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
