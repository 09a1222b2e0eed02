/*
 * Butter Knife binding for RecommendListActivity. The constructors look up the toolbar title,
 * toolbar, recycler view, refresh layout and container layout by id, with their expected types.
 * Each view is stored in the matching activity field, and unbind sets all five fields to null.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
    this.target = target;

    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.srl_recommend, "field 'srlRecommend'", MySwipeRefreshLayout.class);
    target.actCollectionList = Utils.findRequiredViewAsType(source, R.id.act_collection_list, "field 'actCollectionList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.toolBar = null;
    target.rvRecommend = null;
    target.srlRecommend = null;
    target.actCollectionList = null;
  }
}
