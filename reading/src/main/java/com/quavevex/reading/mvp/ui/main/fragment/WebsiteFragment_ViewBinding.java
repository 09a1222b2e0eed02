/*
 * Connects a WebsiteFragment to its inflated layout. The constructor looks up the tab strip and
 * the pager by id and stores them on the fragment. It also sends clicks on the root layout and on
 * the close button to the fragment's onClick through debouncing listeners. unbind reverses all of
 * this, clearing the fragment's view fields and both listeners, and may run only once per binding.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;

public class WebsiteFragment_ViewBinding implements Unbinder {
  private WebsiteFragment target;

  private View viewLayoutRoot;

  private View viewBtnClose;

  @UiThread
  public WebsiteFragment_ViewBinding(final WebsiteFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The clicked views are kept in fields so unbind can detach their listeners later;
    // findRequiredView throws if either id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    viewLayoutRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBtnClose = view;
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
    WebsiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    viewLayoutRoot.setOnClickListener(null);
    viewLayoutRoot = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
