/*
 * Binds OneDayDailyActivity's toolbar title, swipe refresh layout and body layout fields to views
 * found by id, searching the given source view or, by default, the window's decor view. unbind
 * nulls those fields and throws on a second call because the stored target has already been
 * cleared.
 */
package com.quavevex.magazine.daily.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.ruffian.library.widget.RLinearLayout;

public class OneDayDailyActivity_ViewBinding implements Unbinder {
  private OneDayDailyActivity target;

  @UiThread
  public OneDayDailyActivity_ViewBinding(OneDayDailyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneDayDailyActivity_ViewBinding(OneDayDailyActivity target, View source) {
    this.target = target;

    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layoutBody'", RLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDayDailyActivity target = this.target;
    // target is set to null right after this check, so any repeat call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.swipeRefreshLayout = null;
    target.layoutBody = null;
  }
}
