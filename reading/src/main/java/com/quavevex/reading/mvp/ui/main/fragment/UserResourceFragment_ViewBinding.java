/*
 * Binds UserResourceFragment's tabLayout and viewPager from the inflated view and clears both on
 * unbind. No click listeners are installed, so unbind only nulls the fields and the target
 * reference. A second unbind throws IllegalStateException.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;

public class UserResourceFragment_ViewBinding implements Unbinder {
  private UserResourceFragment target;

  @UiThread
  public UserResourceFragment_ViewBinding(UserResourceFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
