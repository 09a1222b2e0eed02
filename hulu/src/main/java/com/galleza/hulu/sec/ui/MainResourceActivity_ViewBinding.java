/*
 * Connects MainResourceActivity's tab strip and pager fields to their views in the layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup fails at once if its view is missing or has another type.
 */
package com.galleza.hulu.sec.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class MainResourceActivity_ViewBinding implements Unbinder {
  private MainResourceActivity target;

  @UiThread
  public MainResourceActivity_ViewBinding(MainResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainResourceActivity_ViewBinding(MainResourceActivity target, View source) {
    this.target = target;

    target.tlResourceMain = Utils.findRequiredViewAsType(source, R.id.tl_resource_main, "field 'tlResourceMain'", SlidingTabLayout.class);
    target.vpResourceMain = Utils.findRequiredViewAsType(source, R.id.vp_resource_main, "field 'vpResourceMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainResourceActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlResourceMain = null;
    target.vpResourceMain = null;
  }
}
