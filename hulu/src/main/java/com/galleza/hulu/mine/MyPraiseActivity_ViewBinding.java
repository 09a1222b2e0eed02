/*
 * Butter Knife binding that fills MyPraiseActivity's five annotated view fields by looking up
 * their ids in a source view, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the source.
 */
package com.galleza.hulu.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MyPraiseActivity_ViewBinding implements Unbinder {
  private MyPraiseActivity target;

  @UiThread
  public MyPraiseActivity_ViewBinding(MyPraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPraiseActivity_ViewBinding(MyPraiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // source or the view has another type.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPraiseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.toolBar = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
    target.clRoot = null;
  }
}
