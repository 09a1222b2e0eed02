/*
 * Fills the activity's three annotated view fields by id from a source view and clears them again
 * on unbind; each lookup requires the view to exist with the given type.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class StoreUsersActivity_ViewBinding implements Unbinder {
  private StoreUsersActivity target;

  @UiThread
  public StoreUsersActivity_ViewBinding(StoreUsersActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUsersActivity_ViewBinding(StoreUsersActivity target, View source) {
    this.target = target;

    target.tvSimpleListTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_list_title, "field 'tvSimpleListTitle'", TextView.class);
    target.rvSimpleList = Utils.findRequiredViewAsType(source, R.id.rv_simple_list, "field 'rvSimpleList'", RecyclerView.class);
    target.srlSimpleList = Utils.findRequiredViewAsType(source, R.id.srl_simple_list, "field 'srlSimpleList'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws, since target is cleared first; the activity's view fields are
    // then null, which its network callbacks check.
    this.target = null;

    target.tvSimpleListTitle = null;
    target.rvSimpleList = null;
    target.srlSimpleList = null;
  }
}
