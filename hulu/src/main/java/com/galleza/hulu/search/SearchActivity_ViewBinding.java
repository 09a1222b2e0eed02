/*
 * Looks up the search screen's views by id under a root view and assigns them to SearchActivity's
 * fields. Clicks on the cancel label and the clear-history label are both routed to the activity's
 * single onClick method. unbind reverses all of this: it clears every field and detaches both
 * click listeners. unbind can run only once, because it nulls target and throws if target is
 * already null.
 */
package com.galleza.hulu.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SearchActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after the
   * activity's fields are cleared.
   */
  private View viewSearchCancel;

  private View viewSearchHistoryClear;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window's decor view, so it only finds the views once the activity's
    // layout has been attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
    // Fetched as a plain View and then cast, because the same view is used both as the typed field
    // and as the click source stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", ZhTextView.class);
    viewSearchCancel = view;
    // A debouncing listener filters rapid repeat taps. Both clickable labels share target.onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearchLabel = Utils.findRequiredViewAsType(source, R.id.ll_search_label, "field 'llSearchLabel'", LinearLayout.class);
    target.tflSearch = Utils.findRequiredViewAsType(source, R.id.tfl_search, "field 'tflSearch'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear' and method 'onClick'");
    target.tvSearchHistoryClear = Utils.castView(view, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear'", ZhTextView.class);
    viewSearchHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rvSearchSuggest = Utils.findRequiredViewAsType(source, R.id.rv_search_suggest, "field 'rvSearchSuggest'", RecyclerView.class);
    target.llSearchSuggest = Utils.findRequiredViewAsType(source, R.id.ll_search_suggest, "field 'llSearchSuggest'", LinearLayout.class);
    target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srlSearch'", MySwipeRefreshLayout.class);
    target.rvSearchArticle = Utils.findRequiredViewAsType(source, R.id.rv_search_article, "field 'rvSearchArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The guard makes unbind single-use; target is cleared before any field, so a repeated call
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.tvSearchCancel = null;
    target.llSearchLabel = null;
    target.tflSearch = null;
    target.tvSearchHistoryClear = null;
    target.rvSearchHistory = null;
    target.llSearchHistory = null;
    target.rvSearchSuggest = null;
    target.llSearchSuggest = null;
    target.srlSearch = null;
    target.rvSearchArticle = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchHistoryClear.setOnClickListener(null);
    viewSearchHistoryClear = null;
  }
}
