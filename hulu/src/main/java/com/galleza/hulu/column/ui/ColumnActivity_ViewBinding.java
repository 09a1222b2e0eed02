/*
 * Assigns ColumnActivity's annotated view fields by id and clears them again on unbind. The
 * one-argument constructor looks the views up under the window's decor view, and each lookup fails
 * if its id is missing.
 */
package com.galleza.hulu.column.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  @UiThread
  public ColumnActivity_ViewBinding(ColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnActivity_ViewBinding(ColumnActivity target, View source) {
    this.target = target;

    target.pvColumn = Utils.findRequiredViewAsType(source, R.id.pv_column, "field 'pvColumn'", PullToZoomRecyclerViewEx.class);
    target.bgColumnTopBar = Utils.findRequiredView(source, R.id.bg_column_top_bar, "field 'bgColumnTopBar'");
    target.btnColumnUp = Utils.findRequiredViewAsType(source, R.id.btn_column_up, "field 'btnColumnUp'", FloatingActionButton.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_column_bootom, "field 'llBottom'");
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_column_order, "field 'btnOrder'", RoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnActivity target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.pvColumn = null;
    target.bgColumnTopBar = null;
    target.btnColumnUp = null;
    target.llBottom = null;
    target.btnOrder = null;
  }
}
