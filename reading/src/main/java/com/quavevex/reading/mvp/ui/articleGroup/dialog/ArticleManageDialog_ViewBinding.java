/*
 * Connects ArticleManageDialog to its layout. The constructor looks up each required view, stores
 * four of them in the dialog's fields, and routes clicks on six buttons to the dialog's onClick.
 * Each clickable view is also kept here so that unbind can remove its listener and clear the
 * dialog's fields; a second call to unbind throws.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class ArticleManageDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private ArticleManageDialog target;

  private View viewSelectAll;

  private View viewFinish;

  private View viewManageCopy;

  private View viewManageAddArticle;

  private View viewManageDelete;

  private View viewManageAddOther;

  @UiThread
  public ArticleManageDialog_ViewBinding(final ArticleManageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the dialog's
    // layout must contain every one of these ids.
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
    // btn_select_all is both a field and a click target, so it is cast to TextView and also kept
    // here for unbinding.
    target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", TextView.class);
    viewSelectAll = view;
    // Each click handler is wrapped in a debouncing listener, which drops a click that comes too
    // soon after the previous one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and have no click handler, so there is no listener to
    // remove later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutManageMyself = Utils.findRequiredView(source, R.id.layout_manage_myself, "field 'layoutManageMyself'");
    target.layoutManageOther = Utils.findRequiredView(source, R.id.layout_manage_other, "field 'layoutManageOther'");
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_copy, "method 'onClick'");
    viewManageCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_add_article, "method 'onClick'");
    viewManageAddArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_delete, "method 'onClick'");
    viewManageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_add_other, "method 'onClick'");
    viewManageAddOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleManageDialog target = this.target;
    // Without this check, a second unbind would reach view references that are already null; the
    // exception reports the repeated call instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectAll = null;
    target.recyclerView = null;
    target.layoutManageMyself = null;
    target.layoutManageOther = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // dialog.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewManageCopy.setOnClickListener(null);
    viewManageCopy = null;
    viewManageAddArticle.setOnClickListener(null);
    viewManageAddArticle = null;
    viewManageDelete.setOnClickListener(null);
    viewManageDelete = null;
    viewManageAddOther.setOnClickListener(null);
    viewManageAddOther = null;
  }
}
