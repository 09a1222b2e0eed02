/*
 * Binds the SlidingTabLayout and the ViewPager of a SubscribePublisherFragment by id from the
 * given view, and unbind clears them again. Both lookups are required, so the layout has to
 * contain tab_layout and view_pager.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;

public class SubscribePublisherFragment_ViewBinding implements Unbinder {
  private SubscribePublisherFragment target;

  @UiThread
  public SubscribePublisherFragment_ViewBinding(SubscribePublisherFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribePublisherFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
