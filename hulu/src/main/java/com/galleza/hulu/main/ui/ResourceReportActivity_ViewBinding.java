/*
 * Connects ResourceReportActivity's view fields to views found under a root view, and sends clicks
 * on submit and close to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws if the view is missing or has the wrong type, and the message
 * names the field or method involved. unbind nulls the fields and detaches the two click
 * listeners, and a second call throws.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.entity.common.Report;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.main.adapter.ResourceReportAdapter;
import com.yi2580.roundview.EnabledTextView;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/** Binds the views of a ResourceReportActivity and routes its clicks; generated in the manner of ButterKnife 8.8.1. */
public class ResourceReportActivity_ViewBinding implements Unbinder {
  private ResourceReportActivity target;

  /**
   * Kept only so that unbind can remove their click listeners; close has a handler but no field in
   * the activity.
   */
  private View viewClose;
  private View viewSubmit;

  @UiThread
  public ResourceReportActivity_ViewBinding(ResourceReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceReportActivity_ViewBinding(final ResourceReportActivity target, View source) {
    this.target = target;

    View view;
    target.rootFolderUpdate = Utils.findRequiredViewAsType(source, R.id.root_folder_update, "field 'rootFolderUpdate'", CoordinatorLayout.class);
    // submit is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", EnabledTextView.class);
    viewSubmit = view;
    // The debouncing listener drops clicks that come in too quickly after one another; submit and
    // close both call the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srlResourceReport = Utils.findRequiredViewAsType(source, R.id.srl_resource_report, "field 'srlResourceReport'", MySwipeRefreshLayout.class);
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tob_bar_title, "field 'tobBarTitle'", BhTextView.class);
    target.rvResourceReport = Utils.findRequiredViewAsType(source, R.id.rv_resource_report, "field 'rvResourceReport'", RecyclerView.class);
    // close is bound only for its click, so the view is kept here and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceReportActivity target = this.target;
    // target is cleared next, so unbinding twice fails here and does not touch the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFolderUpdate = null;
    target.submit = null;
    target.srlResourceReport = null;
    target.tobBarTitle = null;
    target.rvResourceReport = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
