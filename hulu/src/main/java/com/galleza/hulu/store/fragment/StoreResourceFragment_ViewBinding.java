/*
 * Looks up the view with id recyclerview in the fragment's layout as a RecyclerView and stores it
 * in rvStoreResource. The lookup throws when that id is missing or the view has another type.
 * unbind nulls the field and throws if it is called a second time.
 */
package com.galleza.hulu.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class StoreResourceFragment_ViewBinding implements Unbinder {
  private StoreResourceFragment target;

  @UiThread
  public StoreResourceFragment_ViewBinding(final StoreResourceFragment target, View source) {
    this.target = target;

    target.rvStoreResource = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvStoreResource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreResource = null;
  }
}
