/*
 * Butter Knife binding for FriendsFragment. The constructor finds tl_friends in the given root as
 * a SegmentTabLayout and stores it in tlFriends. unbind clears that field and the target, and
 * throws if called a second time.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.galleza.hulu.R;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  @UiThread
  public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
    this.target = target;

    target.tlFriends = Utils.findRequiredViewAsType(source, R.id.tl_friends, "field 'tlFriends'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlFriends = null;
  }
}
