/*
 * Binds UserListActivity's name label, tab strip and ViewPager into its fields by view id, and
 * unbind sets those fields back to null.
 */
package com.galleza.hulu.homepage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or its view has the wrong type, and the quoted field
    // name appears in the error.
    target.tvUserListName = Utils.findRequiredViewAsType(source, R.id.tv_user_list_name, "field 'tvUserListName'", TextView.class);
    target.tlUserListTab = Utils.findRequiredViewAsType(source, R.id.tl_user_list_tab, "field 'tlUserListTab'", SlidingTabLayout.class);
    target.vpUserListViewpager = Utils.findRequiredViewAsType(source, R.id.vp_user_list_viewpager, "field 'vpUserListViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserListName = null;
    target.tlUserListTab = null;
    target.vpUserListViewpager = null;
  }
}
