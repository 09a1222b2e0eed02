/*
 * Connects a MagazineSubscribeActivity to its views. The constructors look up the tab layout and
 * the view pager by id and store them in the activity's fields, and unbind clears those fields
 * again. The one-argument constructor searches the window's decor view.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class MagazineSubscribeActivity_ViewBinding implements Unbinder {
  private MagazineSubscribeActivity target;

  @UiThread
  public MagazineSubscribeActivity_ViewBinding(MagazineSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineSubscribeActivity_ViewBinding(MagazineSubscribeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineSubscribeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContain = null;
  }
}
