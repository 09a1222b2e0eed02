/*
 * Links MyLikeActivity's tab strip and pager fields to views in its layout, and clears those
 * fields again on unbind.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class MyLikeActivity_ViewBinding implements Unbinder {
  private MyLikeActivity target;

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target) {
    // Without an explicit root view, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type, so a
    // mismatched layout fails here at bind time.
    target.tlMyLikeTab = Utils.findRequiredViewAsType(source, R.id.tl_my_like_tab, "field 'tlMyLikeTab'", SlidingTabLayout.class);
    target.vpMyLikeViewpager = Utils.findRequiredViewAsType(source, R.id.vp_my_like_viewpager, "field 'vpMyLikeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMyLikeTab = null;
    target.vpMyLikeViewpager = null;
  }
}
