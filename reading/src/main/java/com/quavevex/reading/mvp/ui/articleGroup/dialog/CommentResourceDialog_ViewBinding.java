/*
 * Connects CommentResourceDialog to its layout by binding the comment EditText field and routing
 * the cancel and submit buttons to the dialog's onClick through debouncing listeners; unbind
 * clears these and may run only once.
 */
package com.quavevex.reading.mvp.ui.articleGroup.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class CommentResourceDialog_ViewBinding implements Unbinder {
  private CommentResourceDialog target;

  private View viewCancel;

  private View viewSubmit;

  @UiThread
  public CommentResourceDialog_ViewBinding(final CommentResourceDialog target, View source) {
    this.target = target;

    View view;
    // Fails at once if edt_resource_comment is missing from the layout or is not an EditText.
    target.edtResourceComment = Utils.findRequiredViewAsType(source, R.id.edt_resource_comment, "field 'edtResourceComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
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
    CommentResourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails the null check above
    // instead of running twice.
    this.target = null;

    target.edtResourceComment = null;

    // Removing the listeners means the two buttons no longer hold the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
