/*
 * Binds the three views that CollectionListActivity marks with @BindView by looking each up by id
 * in a root view, and clears them again on unbind.
 */
package com.galleza.hulu.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  @UiThread
  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.srlResource = Utils.findRequiredViewAsType(source, R.id.srl_resource, "field 'srlResource'", MySwipeRefreshLayout.class);
    target.tvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_title, "field 'tvResourceTitle'", TextView.class);
    target.rvResource = Utils.findRequiredViewAsType(source, R.id.rv_resource, "field 'rvResource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListActivity target = this.target;
    // Bindings can be cleared once; a second call throws before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlResource = null;
    target.tvResourceTitle = null;
    target.rvResource = null;
  }
}
