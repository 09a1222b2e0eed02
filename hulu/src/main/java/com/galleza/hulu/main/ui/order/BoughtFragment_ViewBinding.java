/*
 * Binds the tab strip and ViewPager fields of BoughtFragment to views in the given root view, and
 * nulls them on unbind. BoughtFragment.initView dereferences both fields, so binding must happen
 * before it runs.
 */
package com.galleza.hulu.main.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class BoughtFragment_ViewBinding implements Unbinder {
  private BoughtFragment target;

  @UiThread
  public BoughtFragment_ViewBinding(BoughtFragment target, View source) {
    this.target = target;

    target.tlBought = Utils.findRequiredViewAsType(source, R.id.tl_bought, "field 'tlBought'", SlidingTabLayout.class);
    target.vpBoughtContent = Utils.findRequiredViewAsType(source, R.id.vp_bought_content, "field 'vpBoughtContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtFragment target = this.target;
    // target is nulled before the fields, so calling unbind again throws an IllegalStateException
    // rather than acting on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBought = null;
    target.vpBoughtContent = null;
  }
}
