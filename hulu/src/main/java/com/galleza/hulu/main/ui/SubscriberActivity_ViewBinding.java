/*
 * Looks up the activity's toolbar, swipe-refresh layout and recycler view in a view tree and
 * stores them in the activity's fields; unbind later sets those same fields back to null. The
 * one-argument constructor searches the window's decor view, and unbind may run only once after
 * binding.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

/** Binds the views of SubscriberActivity by id and, on unbind, clears them. */
public class SubscriberActivity_ViewBinding implements Unbinder {
  private SubscriberActivity target;

  @UiThread
  public SubscriberActivity_ViewBinding(SubscriberActivity target) {
    // The decor view holds the whole window, so this works only after the activity's content view
    // has been set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriberActivity_ViewBinding(final SubscriberActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.srlSubscriber = Utils.findRequiredViewAsType(source, R.id.srl_subscriber, "field 'srlSubscriber'", MySwipeRefreshLayout.class);
    target.rvSubscriber = Utils.findRequiredViewAsType(source, R.id.rv_subscriber, "field 'rvSubscriber'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriberActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.srlSubscriber = null;
    target.rvSubscriber = null;
  }
}
