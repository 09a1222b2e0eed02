/*
 * Binds DailyListActivity's app bar, recycler view and swipe refresh layout fields to views looked
 * up by id. Clicks on the toolbar's right image are routed to the activity's onClick through a
 * debouncing listener. unbind clears those fields and the click listener, and throws if called a
 * second time.
 */
package com.quavevex.magazine.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class DailyListActivity_ViewBinding implements Unbinder {
  private DailyListActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View toolbarRightImageView;

  @UiThread
  public DailyListActivity_ViewBinding(DailyListActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyListActivity_ViewBinding(final DailyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the view is missing.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onClick'");
    toolbarRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyListActivity target = this.target;
    // A cleared target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    toolbarRightImageView.setOnClickListener(null);
    toolbarRightImageView = null;
  }
}
