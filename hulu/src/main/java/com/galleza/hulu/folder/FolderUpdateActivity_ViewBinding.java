/*
 * Binds FolderUpdateActivity's cover image, name and intro fields and root layout from a source
 * view, and routes clicks on the cover, close and save views to the activity's single onClick. The
 * constructor fills the target's fields, and unbind later nulls them and detaches the three
 * listeners, so each binding is meant to be unbound once.
 */
package com.galleza.hulu.folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;

public class FolderUpdateActivity_ViewBinding implements Unbinder {
  private FolderUpdateActivity target;

  /**
   * These references let unbind remove listeners; close and save have no field on the target, so
   * this is the only handle on them.
   */
  private View viewClose;
  private View viewSave;
  private View viewIvFolderUpdateCover;

  @UiThread
  public FolderUpdateActivity_ViewBinding(FolderUpdateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderUpdateActivity_ViewBinding(final FolderUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, so the layout must contain all five ids.
    target.rootFolderUpdate = Utils.findRequiredViewAsType(source, R.id.root_folder_update, "field 'rootFolderUpdate'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_folder_update_cover, "field 'ivFolderUpdateCover' and method 'onClick'");
    target.ivFolderUpdateCover = Utils.castView(view, R.id.iv_folder_update_cover, "field 'ivFolderUpdateCover'", SimpleDraweeIconView.class);
    viewIvFolderUpdateCover = view;
    // All three listeners call the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFolderUpdateName = Utils.findRequiredViewAsType(source, R.id.et_folder_update_name, "field 'etFolderUpdateName'", EditText.class);
    target.etFolderUpdateIntro = Utils.findRequiredViewAsType(source, R.id.et_folder_update_intro, "field 'etFolderUpdateIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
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
    FolderUpdateActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFolderUpdate = null;
    target.ivFolderUpdateCover = null;
    target.etFolderUpdateName = null;
    target.etFolderUpdateIntro = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewIvFolderUpdateCover.setOnClickListener(null);
    viewIvFolderUpdateCover = null;
  }
}
