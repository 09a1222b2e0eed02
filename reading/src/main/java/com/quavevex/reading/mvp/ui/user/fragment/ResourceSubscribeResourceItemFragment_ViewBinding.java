/*
 * Binds the RecyclerView and the MySwipeRefreshLayout of a ResourceSubscribeResourceItemFragment
 * by id from the view given to the constructor, and unbind sets both fields back to null. No
 * listeners are attached here, so unbinding only clears the fields.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class ResourceSubscribeResourceItemFragment_ViewBinding implements Unbinder {
  private ResourceSubscribeResourceItemFragment target;

  @UiThread
  public ResourceSubscribeResourceItemFragment_ViewBinding(
      ResourceSubscribeResourceItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceSubscribeResourceItemFragment target = this.target;
    // The first call clears the target, so calling unbind twice throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
