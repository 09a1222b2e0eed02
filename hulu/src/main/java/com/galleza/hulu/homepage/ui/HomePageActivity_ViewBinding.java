/*
 * Connects the profile activity's three view fields to views in its layout and later releases
 * them. The one-argument constructor uses the window's decor view as the search root, so it must
 * run after the content view is set, and each lookup fails if its id is missing. unbind nulls all
 * three fields and throws on a second call, because the stored target is cleared first.
 */
package com.galleza.hulu.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.homepage.view.CoordinatorTabLayout;
import com.galleza.hulu.lib.view.viewpager.MyViewPager;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.vpHomePageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_page_view_pager, "field 'vpHomePageViewPager'", MyViewPager.class);
    target.ctlHomePage = Utils.findRequiredViewAsType(source, R.id.ctl_home_page, "field 'ctlHomePage'", CoordinatorTabLayout.class);
    target.bgHomeTopBar = Utils.findRequiredView(source, R.id.bg_home_page_top_bar, "field 'bgHomeTopBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHomePageViewPager = null;
    target.ctlHomePage = null;
    target.bgHomeTopBar = null;
  }
}
