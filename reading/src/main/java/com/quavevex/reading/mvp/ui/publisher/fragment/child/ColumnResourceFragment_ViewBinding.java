/*
 * Finds the fragment's RecyclerView and refresh layout in the inflated view and assigns them to
 * its fields, and clears those fields on unbind.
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

public class ColumnResourceFragment_ViewBinding implements Unbinder {
  private ColumnResourceFragment target;

  @UiThread
  public ColumnResourceFragment_ViewBinding(ColumnResourceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnResourceFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws. Clearing the fragment's
    // fields lets the old views be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
