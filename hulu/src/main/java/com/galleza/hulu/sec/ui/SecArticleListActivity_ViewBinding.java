/*
 * Looks up SecArticleListActivity's list and refresh layout and stores them in the activity's
 * fields; unbind clears both fields and the stored target. Each lookup fails at once if its view
 * is missing or has another type. A second unbind throws IllegalStateException because the target
 * is already null.
 */
package com.galleza.hulu.sec.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class SecArticleListActivity_ViewBinding implements Unbinder {
  private SecArticleListActivity target;

  @UiThread
  public SecArticleListActivity_ViewBinding(SecArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecArticleListActivity_ViewBinding(SecArticleListActivity target, View source) {
    this.target = target;

    target.rvSecMain = Utils.findRequiredViewAsType(source, R.id.rv_sec_main, "field 'rvSecMain'", RecyclerView.class);
    target.srlSecArticleList = Utils.findRequiredViewAsType(source, R.id.srl_sec_article_list, "field 'srlSecArticleList'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSecMain = null;
    target.srlSecArticleList = null;
  }
}
