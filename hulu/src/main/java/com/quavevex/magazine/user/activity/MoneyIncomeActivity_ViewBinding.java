/*
 * Assigns MoneyIncomeActivity's RecyclerView and swipe-refresh layout from the given root view,
 * and nulls them on unbind. Each lookup throws if its id is missing or the view has the wrong
 * type. unbind throws if it is called a second time.
 */
package com.quavevex.magazine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MoneyIncomeActivity_ViewBinding implements Unbinder {
  private MoneyIncomeActivity target;

  @UiThread
  public MoneyIncomeActivity_ViewBinding(MoneyIncomeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyIncomeActivity_ViewBinding(MoneyIncomeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
