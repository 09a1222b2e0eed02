/*
 * Finds the three view fields that CollectionActivity marks with BindView in a root view and
 * assigns them, failing as soon as a required view is missing; unbind sets them back to null. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.galleza.hulu.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.progressbar9ge.CircularProgress;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.bgCollectionTopBar = Utils.findRequiredView(source, R.id.bg_collection_top_bar, "field 'bgCollectionTopBar'");
    target.ptzrvList = Utils.findRequiredViewAsType(source, R.id.ptzrv_list, "field 'ptzrvList'", PullToZoomRecyclerViewEx.class);
    target.rlCollectionTitleProgress = Utils.findRequiredViewAsType(source, R.id.rl_collection_title_progress, "field 'rlCollectionTitleProgress'", CircularProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgCollectionTopBar = null;
    target.ptzrvList = null;
    target.rlCollectionTitleProgress = null;
  }
}
