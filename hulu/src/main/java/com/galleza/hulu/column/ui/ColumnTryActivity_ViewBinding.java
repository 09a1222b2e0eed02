/*
 * Assigns ColumnTryActivity's three view fields by id from a view tree, and sets them back to null
 * once in unbind.
 */
package com.galleza.hulu.column.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class ColumnTryActivity_ViewBinding implements Unbinder {
  private ColumnTryActivity target;

  @UiThread
  public ColumnTryActivity_ViewBinding(ColumnTryActivity target) {
    // With no source view given, the search runs over the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnTryActivity_ViewBinding(ColumnTryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.tvColumnTryTitle = Utils.findRequiredViewAsType(source, R.id.tv_column_try_title, "field 'tvColumnTryTitle'", TextView.class);
    target.rvColumnTry = Utils.findRequiredViewAsType(source, R.id.rv_column_try, "field 'rvColumnTry'", RecyclerView.class);
    target.srlColumnTry = Utils.findRequiredViewAsType(source, R.id.srl_column_try, "field 'srlColumnTry'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnTryActivity target = this.target;
    // unbind may run only once: target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColumnTryTitle = null;
    target.rvColumnTry = null;
    target.srlColumnTry = null;
  }
}
