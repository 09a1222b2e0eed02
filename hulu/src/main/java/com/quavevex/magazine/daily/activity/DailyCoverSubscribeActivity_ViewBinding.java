/*
 * Binds DailyCoverSubscribeActivity's toolbar title, RecyclerView and refresh layout to views
 * found by id, and nulls those fields again in unbind. No click handlers are bound here, so unbind
 * only clears fields.
 */
package com.quavevex.magazine.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class DailyCoverSubscribeActivity_ViewBinding implements Unbinder {
  private DailyCoverSubscribeActivity target;

  @UiThread
  public DailyCoverSubscribeActivity_ViewBinding(DailyCoverSubscribeActivity target) {
    // With no source given, views are looked up in the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyCoverSubscribeActivity_ViewBinding(DailyCoverSubscribeActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCoverSubscribeActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
