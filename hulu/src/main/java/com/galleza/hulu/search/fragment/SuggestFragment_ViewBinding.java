/*
 * Binds SuggestFragment's recyclerview field to the view with id recyclerview inside the given
 * root, and unbind clears that field again.
 */
package com.galleza.hulu.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  @UiThread
  public SuggestFragment_ViewBinding(final SuggestFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or has another type, and it names the field in the
    // message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFragment target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
