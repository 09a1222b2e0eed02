/*
 * Looks up seven views of a UserMainActivity by resource id and stores each one in the matching
 * field of that activity, then sets those fields back to null on unbind. The one-argument
 * constructor binds against the window's decor view, so the activity's layout must already be set
 * when it runs. The two-argument form accepts any root view. Each lookup is required, so a missing
 * id or a view of the wrong type makes construction throw instead of leaving a field null.
 */
package com.galleza.hulu.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.store.view.ScrollabeSwipeRefreshLayout;
import com.galleza.hulu.store.view.scrollable.ScrollableLayout;
import com.galleza.hulu.user.view.MainUserView;

public class UserMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value afterwards marks this
   * binding as cleared.
   */
  private UserMainActivity target;

  @UiThread
  public UserMainActivity_ViewBinding(UserMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMainActivity_ViewBinding(UserMainActivity target, View source) {
    this.target = target;

    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", ScrollabeSwipeRefreshLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.sl_user_main, "field 'mScrollLayout'", ScrollableLayout.class);
    target.mainUserView = Utils.findRequiredViewAsType(source, R.id.main_user_view, "field 'mainUserView'", MainUserView.class);
    target.tabUserMain = Utils.findRequiredViewAsType(source, R.id.tl_main_user_tab, "field 'tabUserMain'", SlidingTabLayout.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_user_main, "field 'bottomBarLayout'", LinearLayout.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_user_main_follow, "field 'btnFollow'", TextView.class);
    target.vpUserMain = Utils.findRequiredViewAsType(source, R.id.vp_user_main, "field 'vpUserMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again. The target is nulled
    // before the fields so that any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiperefreshlayout = null;
    target.mScrollLayout = null;
    target.mainUserView = null;
    target.tabUserMain = null;
    target.bottomBarLayout = null;
    target.btnFollow = null;
    target.vpUserMain = null;
  }
}
