/*
 * The constructor looks up the dialog's required views by id into its fields and routes taps on
 * the comment button to onClick. unbind reverses this exactly once.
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

public class ResourceCommentListDialog_ViewBinding implements Unbinder {
  private ResourceCommentListDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnCommentView;

  @UiThread
  public ResourceCommentListDialog_ViewBinding(final ResourceCommentListDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    btnCommentView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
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
    ResourceCommentListDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCommentCount = null;

    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
  }
}
