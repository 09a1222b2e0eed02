/*
 * Binds the RecyclerView and MySwipeRefreshLayout found by id in the source view to the
 * ColumnFragment's fields, and unbind sets them back to null. Each lookup fails if the view is
 * absent or of another type. Holding the target lets unbind clear those fields once.
 */
package com.galleza.hulu.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class ColumnFragment_ViewBinding implements Unbinder {
  private ColumnFragment target;

  @UiThread
  public ColumnFragment_ViewBinding(ColumnFragment target, View source) {
    this.target = target;

    target.rvHomePage = Utils.findRequiredViewAsType(source, R.id.rv_home_page, "field 'rvHomePage'", RecyclerView.class);
    target.srlHomePage = Utils.findRequiredViewAsType(source, R.id.srl_home_page, "field 'srlHomePage'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    // Calling unbind again throws, since the first call dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomePage = null;
    target.srlHomePage = null;
  }
}
