/*
 * Assigns the RecyclerView and swipe-refresh layout of the fragment's view to
 * PraiseStoreFragment's fields, and unbind clears them. The constructor needs the inflated view,
 * and unbind works only once.
 */
package com.galleza.hulu.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class PraiseStoreFragment_ViewBinding implements Unbinder {
  private PraiseStoreFragment target;

  @UiThread
  public PraiseStoreFragment_ViewBinding(final PraiseStoreFragment target, View source) {
    this.target = target;

    target.rvStoreResource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvStoreResource'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseStoreFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreResource = null;
    target.swipeRefreshLayout = null;
  }
}
