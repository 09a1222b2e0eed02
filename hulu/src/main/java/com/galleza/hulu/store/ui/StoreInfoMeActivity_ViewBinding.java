/*
 * Connects StoreInfoMeActivity's two count views and its refresh layout to views in the layout,
 * and nulls them on unbind. The one-argument constructor uses the activity's decor view as the
 * root for every lookup.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.BhTextView;

public class StoreInfoMeActivity_ViewBinding implements Unbinder {
  private StoreInfoMeActivity target;

  @UiThread
  public StoreInfoMeActivity_ViewBinding(StoreInfoMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoMeActivity_ViewBinding(StoreInfoMeActivity target, View source) {
    this.target = target;

    target.tvTodayFollowers = Utils.findRequiredViewAsType(source, R.id.tv_today_followers, "field 'tvTodayFollowers'", BhTextView.class);
    target.tvFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_followers_count, "field 'tvFollowersCount'", BhTextView.class);
    target.srlStoreInfoMe = Utils.findRequiredViewAsType(source, R.id.srl_store_info_me, "field 'srlStoreInfoMe'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInfoMeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first; nulling the fields is what
    // lets the detail callbacks detect that the views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayFollowers = null;
    target.tvFollowersCount = null;
    target.srlStoreInfoMe = null;
  }
}
