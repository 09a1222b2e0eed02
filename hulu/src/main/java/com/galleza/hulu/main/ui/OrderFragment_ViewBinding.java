/*
 * Butter Knife binding for OrderFragment. The constructor finds tl_order in the given root as a
 * SegmentTabLayout and stores it in tlOrder. unbind clears that field and the target, and throws
 * on a second call.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.galleza.hulu.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
  }
}
