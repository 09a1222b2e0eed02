/*
 * Binds the fragment's recycler view from the inflated layout and releases it again. Construction
 * looks up R.id.recyclerview in the source view and stores it in rvUserMain. unbind clears that
 * field and can run only once.
 */
package com.galleza.hulu.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class StoreDiaryFragment_ViewBinding implements Unbinder {
  private StoreDiaryFragment target;

  @UiThread
  public StoreDiaryFragment_ViewBinding(StoreDiaryFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a RecyclerView.
    target.rvUserMain = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvUserMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDiaryFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserMain = null;
  }
}
