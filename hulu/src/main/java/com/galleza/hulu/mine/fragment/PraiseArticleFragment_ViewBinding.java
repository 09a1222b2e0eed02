/*
 * Assigns the swipe-refresh layout and RecyclerView found in the fragment's view to
 * PraiseArticleFragment's fields, and unbind sets them back to null. The constructor runs once the
 * view exists, and unbind may run only once after it.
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

public class PraiseArticleFragment_ViewBinding implements Unbinder {
  private PraiseArticleFragment target;

  @UiThread
  public PraiseArticleFragment_ViewBinding(final PraiseArticleFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.rvStoreResource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvStoreResource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseArticleFragment target = this.target;
    // A second unbind throws because target is already null, and clearing it also stops this
    // binding from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvStoreResource = null;
  }
}
