/*
 * Fills the favourite-user list fragment's toolbar title, swipe-refresh layout and recycler view
 * fields from its layout by id. unbind nulls them exactly once. No click handlers are bound.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class FavoriteUserListFragment_ViewBinding implements Unbinder {
  private FavoriteUserListFragment target;

  @UiThread
  public FavoriteUserListFragment_ViewBinding(FavoriteUserListFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type. These fields are set before
    // the fragment uses them.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteUserListFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
