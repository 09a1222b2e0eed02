/*
 * Fills the fragment's two bound view fields by id when constructed and sets them back to null in
 * unbind. findRequiredViewAsType throws if either view is missing from the layout or has a
 * different type.
 */
package com.quavevex.magazine.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MagazineSubscribeFragment_ViewBinding implements Unbinder {
  private MagazineSubscribeFragment target;

  @UiThread
  public MagazineSubscribeFragment_ViewBinding(MagazineSubscribeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MagazineSubscribeFragment target = this.target;
    if (target == null) {
      // A second unbind call ends here, because the first call cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later unbind call throws.
    this.target = null;

    target.recyclerview = null;
    target.swiperefreshlayout = null;
  }
}
