/*
 * Binds the swipe refresh layout and the SupportRecyclerView of PointsRecordListFragment from its
 * inflated view and clears both on unbind. The recycler view id must resolve to a
 * SupportRecyclerView, otherwise binding throws. unbind may run only once, because it nulls target
 * before clearing the fields.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class PointsRecordListFragment_ViewBinding implements Unbinder {
  private PointsRecordListFragment target;

  @UiThread
  public PointsRecordListFragment_ViewBinding(PointsRecordListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordListFragment target = this.target;
    // Throws on a repeated unbind instead of clearing the fields of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
