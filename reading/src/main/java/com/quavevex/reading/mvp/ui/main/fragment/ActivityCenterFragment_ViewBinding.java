/*
 * Fills ActivityCenterFragment's three view fields from the inflated layout and clears them again.
 * The constructor looks up each view by id in the source view and writes it straight into the
 * target's package-private fields. unbind nulls those fields and the stored target, so the
 * fragment holds no views after its view is gone.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalDragLayout;

public class ActivityCenterFragment_ViewBinding implements Unbinder {
  private ActivityCenterFragment target;

  @UiThread
  public ActivityCenterFragment_ViewBinding(ActivityCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.horizontalDragLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_drag_layout, "field 'horizontalDragLayout'", HorizontalDragLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenterFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.horizontalDragLayout = null;
  }
}
