/*
 * Binds the activity's three view fields by id and clears them on unbind. The one-argument
 * constructor searches the window's decor view, and unbind may be called only once.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class FavoriteArticleActivity_ViewBinding implements Unbinder {
  private FavoriteArticleActivity target;

  @UiThread
  public FavoriteArticleActivity_ViewBinding(FavoriteArticleActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteArticleActivity_ViewBinding(FavoriteArticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type; the quoted string
    // names the field in that message.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteArticleActivity target = this.target;
    // A second unbind throws; target is nulled before the fields so the binding keeps no reference
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
  }
}
