/*
 * Wires the folder screen's layout into a FolderMainActivity: the constructor looks up each
 * required view under a root view, stores it in the activity's fields and attaches click
 * listeners, and unbind() later reverses all of it. The activity field doubles as the "still
 * bound" marker, so unbind() must come after construction and at most once per binding. Every
 * click listener forwards to the activity's single onViewClicked method.
 */
package com.galleza.hulu.thor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.store.view.ScrollabeSwipeRefreshLayout;
import com.galleza.hulu.store.view.scrollable.ScrollableLayout;

/**
 * Binds and unbinds the views and click handlers of {@link FolderMainActivity}
 */
public class FolderMainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); while it is null the bindings count as
   * released, and a further unbind() throws.
   */
  private FolderMainActivity activity;

  /**
   * These click targets are kept here, not only in the activity, so that unbind() can detach their
   * listeners; most of them have no activity field at all.
   */
  private View tvFolderOptionView;
  private View btnFolderInfo;
  private View tvFolderShareView;
  private View tvFolderArticleCopyView;
  private View tvFolderArticleRemoveView;
  private View tvFolderArticleDeleteView;
  private View btnFolderMainClose;

  @UiThread
  public FolderMainActivity_ViewBinding(FolderMainActivity activity) {
    // Searches from the window's decor view, so the whole window is covered; if this runs before
    // the activity's content view is set, the required lookups below will not find their views and
    // will fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FolderMainActivity_ViewBinding(final FolderMainActivity activity, View source) {
    this.activity = activity;

    // The ButterKnife helper throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    activity.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    activity.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    activity.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", ScrollabeSwipeRefreshLayout.class);
    View view;
    // This id is both a field and a click target, so it is looked up once, then cast for the field
    // and kept raw for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_folder_option, "field 'tvFolderOption' and method 'onViewClicked'");
    activity.tvFolderOption = Utils.castView(view, R.id.tv_folder_option, "field 'tvFolderOption'", TextView.class);
    tvFolderOptionView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.vFolderBottomNormal = Utils.findRequiredViewAsType(source, R.id.v_folder_bottom_normal, "field 'vFolderBottomNormal'", LinearLayout.class);
    activity.tvFolderArticleSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_folder_article_select_count, "field 'tvFolderArticleSelectCount'", TextView.class);
    activity.vFolderBottomEdit = Utils.findRequiredViewAsType(source, R.id.v_folder_bottom_edit, "field 'vFolderBottomEdit'", LinearLayout.class);
    activity.slFolderMain = Utils.findRequiredViewAsType(source, R.id.sl_folder_main, "field 'slFolderMain'", ScrollableLayout.class);
    // Stored as a plain View, so no type check is made for this field.
    activity.rlFolderMainInfo = Utils.findRequiredView(source, R.id.rl_folder_main_info, "field 'rlFolderMainInfo'");
    activity.tvFolderMainInfo = Utils.findRequiredViewAsType(source, R.id.tv_folder_main_info, "field 'tvFolderMainInfo'", TextView.class);
    // Bound only for its click, so the activity gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_folder_info, "method 'onViewClicked'");
    btnFolderInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves all seven targets, so onViewClicked has to tell them apart by the
        // clicked view's id.
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_folder_share, "method 'onViewClicked'");
    tvFolderShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_folder_article_copy, "method 'onViewClicked'");
    tvFolderArticleCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_folder_article_remove, "method 'onViewClicked'");
    tvFolderArticleRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_folder_article_delete, "method 'onViewClicked'");
    tvFolderArticleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_folder_main_close, "method 'onViewClicked'");
    btnFolderMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderMainActivity activity = this.activity;
    // Guards against a second unbind(), which would otherwise dereference the already-cleared
    // listener fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is rejected even if this call fails
    // partway.
    this.activity = null;

    // Dropping these references keeps the activity from holding views of a hierarchy that is being
    // torn down.
    activity.toolBarTitle = null;
    activity.toolBar = null;
    activity.recyclerview = null;
    activity.swiperefreshlayout = null;
    activity.tvFolderOption = null;
    activity.vFolderBottomNormal = null;
    activity.tvFolderArticleSelectCount = null;
    activity.vFolderBottomEdit = null;
    activity.slFolderMain = null;
    activity.rlFolderMainInfo = null;
    activity.tvFolderMainInfo = null;

    // Each anonymous listener captures the activity, so removing it breaks the path from the view
    // back to the activity.
    tvFolderOptionView.setOnClickListener(null);
    tvFolderOptionView = null;
    btnFolderInfo.setOnClickListener(null);
    btnFolderInfo = null;
    tvFolderShareView.setOnClickListener(null);
    tvFolderShareView = null;
    tvFolderArticleCopyView.setOnClickListener(null);
    tvFolderArticleCopyView = null;
    tvFolderArticleRemoveView.setOnClickListener(null);
    tvFolderArticleRemoveView = null;
    tvFolderArticleDeleteView.setOnClickListener(null);
    tvFolderArticleDeleteView = null;
    btnFolderMainClose.setOnClickListener(null);
    btnFolderMainClose = null;
  }
}
