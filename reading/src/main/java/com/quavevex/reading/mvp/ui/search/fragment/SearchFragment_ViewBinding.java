/*
 * Butter Knife binder that fills SearchFragment's @BindView fields from the inflated view and
 * routes the delete-history and cancel buttons to its onClick. unbind reverses this: it nulls the
 * fields and removes both listeners, and it may run only once.
 */
package com.quavevex.reading.mvp.ui.search.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.quavevex.reading.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View viewDeleteHistory;

  private View viewSearchCancel;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_history, "field 'btnDeleteHistory' and method 'onClick'");
    target.btnDeleteHistory = Utils.castView(view, R.id.btn_delete_history, "field 'btnDeleteHistory'", ImageView.class);
    viewDeleteHistory = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fbHistory = Utils.findRequiredViewAsType(source, R.id.fb_history, "field 'fbHistory'", FlexboxLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The cancel button is bound only for its click, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_search_cancel, "method 'onClick'");
    viewSearchCancel = view;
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
    SearchFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHistory = null;
    target.recyclerView = null;
    target.btnDeleteHistory = null;
    target.fbHistory = null;
    target.edtSearch = null;

    // Removing the listeners stops the views from keeping the fragment reachable through these
    // closures.
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
