/*
 * Binds TakeFragment's RecyclerView and MySwipeRefreshLayout fields to the views with those ids
 * inside the given source view, and clears both fields again on unbind. The lookups happen in the
 * constructor, and each one requires its view to exist with the expected type.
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

public class TakeFragment_ViewBinding implements Unbinder {
  private TakeFragment target;

  @UiThread
  public TakeFragment_ViewBinding(TakeFragment target, View source) {
    this.target = target;

    target.rvTakeContent = Utils.findRequiredViewAsType(source, R.id.rv_take_content, "field 'rvTakeContent'", RecyclerView.class);
    target.srlTake = Utils.findRequiredViewAsType(source, R.id.srl_take, "field 'srlTake'", MySwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TakeFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTakeContent = null;
    target.srlTake = null;
  }
}
