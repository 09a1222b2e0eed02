/*
 * Finds the refresh layout and the FrameLayout that holds the Weex view by id and assigns them to
 * DynamicFragment's fields, and unbind clears those fields. Each lookup fails if the view is
 * absent or of another type. The target reference exists only so unbind can reach it.
 */
package com.galleza.hulu.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.srlHomePage = Utils.findRequiredViewAsType(source, R.id.srl_home_page, "field 'srlHomePage'", MySwipeRefreshLayout.class);
    target.flDynamic = Utils.findRequiredViewAsType(source, R.id.fl_dynamic, "field 'flDynamic'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Throws on a repeated unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlHomePage = null;
    target.flDynamic = null;
  }
}
