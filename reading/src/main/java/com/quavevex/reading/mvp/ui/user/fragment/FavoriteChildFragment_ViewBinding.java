/*
 * Binds the two list views of FavoriteChildFragment from its inflated layout and clears them
 * again. The constructor looks up each id, and findRequiredViewAsType fails when a view is missing
 * or has another type. unbind nulls both fields and may run only once. A second call throws
 * IllegalStateException, because target is cleared the first time.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class FavoriteChildFragment_ViewBinding implements Unbinder {
  private FavoriteChildFragment target;

  @UiThread
  public FavoriteChildFragment_ViewBinding(FavoriteChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteChildFragment target = this.target;
    // target doubles as the bound flag, so the check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
