/*
 * Binds the list and swipe-refresh fields of BoughtContentFragment to views in the fragment's root
 * view, and unbinds them by nulling the fields. Unlike the activity bindings, this class has only
 * a constructor that takes a source view, since a fragment has no window of its own to search.
 */
package com.galleza.hulu.main.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class BoughtContentFragment_ViewBinding implements Unbinder {
  private BoughtContentFragment target;

  @UiThread
  public BoughtContentFragment_ViewBinding(BoughtContentFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain both views.
    target.rvBoughtContent = Utils.findRequiredViewAsType(source, R.id.rv_bought_content, "field 'rvBoughtContent'", RecyclerView.class);
    target.srlBoughtContent = Utils.findRequiredViewAsType(source, R.id.srl_bought_content, "field 'srlBoughtContent'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoughtContent = null;
    target.srlBoughtContent = null;
  }
}
