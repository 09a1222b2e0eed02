/*
 * Connects a SearchActivity to its layout. The constructor looks up five required views by id and
 * assigns them to the activity's fields. It then gives two clickable views debouncing listeners,
 * and both listeners call the activity's onViewClicked. The two clickable views are kept in fields
 * only so that unbind can remove their listeners later. unbind nulls the activity's fields and
 * detaches the listeners, and it may run only once because a second call throws.
 */
package com.quavevex.magazine.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.ruffian.library.widget.REditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View resourceCategoryView;

  private View toolbarRightTextView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", REditText.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'recyclerViewResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "method 'onViewClicked'");
    toolbarRightTextView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, which stops rapid double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both views route to the same method, so onViewClicked has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.v_resource_category, "method 'onViewClicked'");
    resourceCategoryView = view;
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
    SearchActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerViewLabel = null;
    target.recyclerViewHistory = null;
    target.scrollView = null;
    target.recyclerViewResult = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through the views.
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    resourceCategoryView.setOnClickListener(null);
    resourceCategoryView = null;
  }
}
