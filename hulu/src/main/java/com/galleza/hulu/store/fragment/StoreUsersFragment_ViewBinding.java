/*
 * Finds the RecyclerView with id recyclerview in StoreUsersFragment's layout and stores it in the
 * fragment's rvStoreResource field. A missing id or wrong view type throws at bind time. unbind
 * clears the field once; calling it again throws.
 */
package com.galleza.hulu.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class StoreUsersFragment_ViewBinding implements Unbinder {
  private StoreUsersFragment target;

  @UiThread
  public StoreUsersFragment_ViewBinding(final StoreUsersFragment target, View source) {
    this.target = target;

    target.rvStoreResource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvStoreResource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreResource = null;
  }
}
