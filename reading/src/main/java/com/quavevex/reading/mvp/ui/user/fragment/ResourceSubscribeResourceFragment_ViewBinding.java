/*
 * Binds the RecyclerView and the MySwipeRefreshLayout of a ResourceSubscribeResourceFragment by id
 * from the view given to the constructor, and unbind sets both fields back to null. Only fields
 * are bound here, so there are no listeners to remove.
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

public class ResourceSubscribeResourceFragment_ViewBinding implements Unbinder {
  private ResourceSubscribeResourceFragment target;

  @UiThread
  public ResourceSubscribeResourceFragment_ViewBinding(ResourceSubscribeResourceFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceSubscribeResourceFragment target = this.target;
    // Because the first call clears the target, a second unbind throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
