/*
 * Binds DiscoverFragment's views and click handlers from the fragment's layout, and removes them
 * again. The constructor looks up each required view in source and assigns the annotated fields.
 * For each clickable id it installs a DebouncingOnClickListener that forwards to target.onClick.
 * The click targets are also kept in private fields so that unbind can detach their listeners.
 * unbind may be called once per binding; afterwards the fragment's view fields are null.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.widget.discover.DiscoverView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private DiscoverFragment target;

  /**
   * Views that received click listeners are held so unbind can remove those listeners.
   */
  private View viewTvResourceMagazine;

  private View viewIvResourceMagazine;

  private View viewSearch;

  private View viewMainTabRecommend;

  private View viewMainTabMore;

  private View viewMainTabFind;

  private View viewMainTabUser;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted description goes into
    // the error message.
    target.tvSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'", TextView.class);
    // This view is both a field and a click target. It is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_resource_magazine, "field 'tvResourceMagazine' and method 'onClick'");
    target.tvResourceMagazine = Utils.castView(view, R.id.tv_resource_magazine, "field 'tvResourceMagazine'", TextView.class);
    viewTvResourceMagazine = view;
    // Debouncing ignores a repeat click until the previous one has been handled, which keeps a
    // double tap from starting a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resource_magazine, "field 'ivResourceMagazine' and method 'onClick'");
    target.ivResourceMagazine = Utils.castView(view, R.id.iv_resource_magazine, "field 'ivResourceMagazine'", ImageView.class);
    viewIvResourceMagazine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDiscoverView = Utils.findRequiredViewAsType(source, R.id.discover_view, "field 'mDiscoverView'", DiscoverView.class);
    target.tvTabCalendar = Utils.findRequiredViewAsType(source, R.id.tv_tab_calendar, "field 'tvTabCalendar'", TextView.class);
    target.vRecommendTag = Utils.findRequiredView(source, R.id.v_main_tab_recommend_tag, "field 'vRecommendTag'");
    // view_search and the four tab views have no field; they are bound only so their clicks reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_tab_recommend, "method 'onClick'");
    viewMainTabRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_tab_user, "method 'onClick'");
    viewMainTabUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_tab_find, "method 'onClick'");
    viewMainTabFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_tab_more, "method 'onClick'");
    viewMainTabMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchKeyword = null;
    target.tvResourceMagazine = null;
    target.ivResourceMagazine = null;
    target.mDiscoverView = null;
    target.tvTabCalendar = null;
    target.vRecommendTag = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewTvResourceMagazine.setOnClickListener(null);
    viewTvResourceMagazine = null;
    viewIvResourceMagazine.setOnClickListener(null);
    viewIvResourceMagazine = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewMainTabRecommend.setOnClickListener(null);
    viewMainTabRecommend = null;
    viewMainTabUser.setOnClickListener(null);
    viewMainTabUser = null;
    viewMainTabFind.setOnClickListener(null);
    viewMainTabFind = null;
    viewMainTabMore.setOnClickListener(null);
    viewMainTabMore = null;
  }
}
