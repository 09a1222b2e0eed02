/*
 * Binds the two views the user list fragment needs from its inflated root, and releases them
 * again. The constructor looks up each view by id and assigns the typed field, failing if a view
 * is missing. unbind nulls both fields and throws on a second call, because the first call clears
 * the stored target.
 */
package com.galleza.hulu.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  @UiThread
  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", RecyclerView.class);
    target.srlUserList = Utils.findRequiredViewAsType(source, R.id.srl_user_list, "field 'srlUserList'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserList = null;
    target.srlUserList = null;
  }
}
