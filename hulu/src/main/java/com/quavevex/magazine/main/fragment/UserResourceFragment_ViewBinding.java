/*
 * Binds UserResourceFragment's views and clicks: the constructor assigns three required views to
 * the fragment's fields and gives four rows a debouncing listener that forwards to onViewClicked,
 * keeping those rows so unbind can detach them. unbind may run once; a second call throws because
 * target is cleared first.
 */
package com.quavevex.magazine.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class UserResourceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeat call.
   */
  private UserResourceFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View recordView;
  private View collectView;
  private View getView;
  private View buyView;

  @UiThread
  public UserResourceFragment_ViewBinding(final UserResourceFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.layoutMainUserOrder = Utils.findRequiredViewAsType(source, R.id.layout_main_user_order, "field 'layoutMainUserOrder'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // All four rows call the same onViewClicked, which switches on the view id, so these ids must
    // match its cases.
    view = Utils.findRequiredView(source, R.id.layout_main_user_record, "method 'onViewClicked'");
    recordView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_get, "method 'onViewClicked'");
    getView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_user_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserResourceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fragment's fields are nulled so it keeps no references to the bound views.
    target.swipeRefreshLayout = null;
    target.layoutMainUserOrder = null;
    target.recyclerView = null;

    // Listeners are removed before the row references are dropped, since each anonymous listener
    // holds the fragment.
    recordView.setOnClickListener(null);
    recordView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    getView.setOnClickListener(null);
    getView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
