/*
 * ButterKnife binding that assigns the fragment's recyclerview field from the source view and sets
 * it back to null in unbind.
 */
package com.quavevex.magazine.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class MagazineResourceFragment_ViewBinding implements Unbinder {
  private MagazineResourceFragment target;

  @UiThread
  public MagazineResourceFragment_ViewBinding(MagazineResourceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineResourceFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
