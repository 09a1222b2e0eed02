/*
 * Assigns the category fragment's toolbar title, swipe-refresh layout, hot and more sections and
 * their two RecyclerViews by looking up each id in the inflated view. unbind clears them again,
 * and no click handlers are bound.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class MagazineCategoryFragment_ViewBinding implements Unbinder {
  private MagazineCategoryFragment target;

  @UiThread
  public MagazineCategoryFragment_ViewBinding(MagazineCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected type, so the layout
    // must contain all six views.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.layoutCategoryHot = Utils.findRequiredViewAsType(source, R.id.layout_category_hot, "field 'layoutCategoryHot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutCategoryMore = Utils.findRequiredViewAsType(source, R.id.layout_category_more, "field 'layoutCategoryMore'", LinearLayout.class);
    target.recyclerViewMore = Utils.findRequiredViewAsType(source, R.id.recycler_view_more, "field 'recyclerViewMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineCategoryFragment target = this.target;
    // A binding can be released only once: the target is detached first, then every field the
    // constructor set is set back to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.layoutCategoryHot = null;
    target.recyclerView = null;
    target.layoutCategoryMore = null;
    target.recyclerViewMore = null;
  }
}
