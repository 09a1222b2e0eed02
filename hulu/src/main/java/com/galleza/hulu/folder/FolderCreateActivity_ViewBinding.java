/*
 * Binds FolderCreateActivity's views: the constructor finds the coordinator layout and two
 * EditText views by id, assigns them to the activity's fields, and routes clicks on the close and
 * save views to onViewClicked through debouncing listeners. unbind reverses this once, nulling the
 * fields and removing the listeners; a second call throws IllegalStateException.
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

public class FolderCreateActivity_ViewBinding implements Unbinder {
  private FolderCreateActivity target;

  /**
   * Kept so that unbind can remove the click listeners the constructor installed.
   */
  private View viewClose;
  private View viewSave;

  @UiThread
  public FolderCreateActivity_ViewBinding(FolderCreateActivity target) {
    // Uses the window's decor view as the root for finding views, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderCreateActivity_ViewBinding(final FolderCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.rootFolderCreate = Utils.findRequiredViewAsType(source, R.id.root_folder_create, "field 'rootFolderCreate'", CoordinatorLayout.class);
    target.etFolderCreateName = Utils.findRequiredViewAsType(source, R.id.et_folder_create_name, "field 'etFolderCreateName'", EditText.class);
    target.etFolderCreateIntro = Utils.findRequiredViewAsType(source, R.id.et_folder_create_intro, "field 'etFolderCreateIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been re-enabled
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and save both call the same onViewClicked, which must tell them apart by the view
        // it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderCreateActivity target = this.target;
    // target is cleared on the next line, so a repeated unbind fails this check instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFolderCreate = null;
    target.etFolderCreateName = null;
    target.etFolderCreateIntro = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
