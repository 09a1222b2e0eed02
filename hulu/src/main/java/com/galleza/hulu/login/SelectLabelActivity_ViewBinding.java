/*
 * Binds the label-picking screen. The list goes into a field, and the login, register and submit
 * views are stored and wired to the activity's onViewClicked. unbind clears all four fields and
 * the three listeners, and throws if it is called again.
 */
package com.galleza.hulu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.yi2580.roundview.RoundRelativeLayout;

/**
 * Holds the activity and the three clickable views from binding until unbinding.
 */
public class SelectLabelActivity_ViewBinding implements Unbinder {
  private SelectLabelActivity target;

  private View viewLogin;

  private View viewRegister;

  private View viewSubmit;

  @UiThread
  public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLabelActivity_ViewBinding(final SelectLabelActivity target, View source) {
    this.target = target;

    View view;
    // The list is a field only, with no click handler.
    target.rvSelectLabel = Utils.findRequiredViewAsType(source, R.id.rv_select_label, "field 'rvSelectLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_label_login, "field 'tvSelectLabelLogin' and method 'onViewClicked'");
    target.tvSelectLabelLogin = Utils.castView(view, R.id.tv_select_label_login, "field 'tvSelectLabelLogin'", BhTextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_label_register, "field 'tvSelectLabelRegister' and method 'onViewClicked'");
    target.tvSelectLabelRegister = Utils.castView(view, R.id.tv_select_label_register, "field 'tvSelectLabelRegister'", BhTextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is a RoundRelativeLayout rather than a text view; any other type here makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.rl_select_label_submit, "field 'rlSelectLabelSubmit' and method 'onViewClicked'");
    target.rlSelectLabelSubmit = Utils.castView(view, R.id.rl_select_label_submit, "field 'rlSelectLabelSubmit'", RoundRelativeLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, which has to tell the three
        // apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLabelActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectLabel = null;
    target.tvSelectLabelLogin = null;
    target.tvSelectLabelRegister = null;
    target.rlSelectLabelSubmit = null;

    // Listeners are removed because they hold the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
