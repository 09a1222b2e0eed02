/*
 * Binds the four views of SubscriberListActivity into its fields by view id, and unbind sets those
 * fields back to null.
 */
package com.galleza.hulu.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class SubscriberListActivity_ViewBinding implements Unbinder {
  private SubscriberListActivity target;

  @UiThread
  public SubscriberListActivity_ViewBinding(SubscriberListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriberListActivity_ViewBinding(SubscriberListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the quoted
    // field name is used in its error message.
    target.tvSubscriberListTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscriber_list_title, "field 'tvSubscriberListTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.rvSubscriberList = Utils.findRequiredViewAsType(source, R.id.rv_subscriber_list, "field 'rvSubscriberList'", RecyclerView.class);
    target.srlSubscriberList = Utils.findRequiredViewAsType(source, R.id.srl_subscriber_list, "field 'srlSubscriberList'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriberListActivity target = this.target;
    // Unbinding can happen only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscriberListTitle = null;
    target.toolBar = null;
    target.rvSubscriberList = null;
    target.srlSubscriberList = null;
  }
}
