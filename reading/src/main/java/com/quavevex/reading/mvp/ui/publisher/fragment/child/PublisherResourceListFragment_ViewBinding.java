/*
 * Looks up PublisherResourceListFragment's recycler_view and swipe_refresh_layout in the inflated
 * layout, assigns them to its fields, and clears them on unbind.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment.child;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class PublisherResourceListFragment_ViewBinding implements Unbinder {
  private PublisherResourceListFragment target;

  @UiThread
  public PublisherResourceListFragment_ViewBinding(PublisherResourceListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when a view is missing or has the wrong
    // type, and the quoted field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherResourceListFragment target = this.target;
    // The first unbind nulls target, so any repeat call throws. Clearing the fields lets the
    // fragment release its destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
