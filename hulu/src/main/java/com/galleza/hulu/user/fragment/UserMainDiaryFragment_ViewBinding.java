/*
 * Connects UserMainDiaryFragment's rvUserMain field to the recyclerview view in the fragment's
 * layout, and clears it again on unbind.
 */
package com.galleza.hulu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class UserMainDiaryFragment_ViewBinding implements Unbinder {
  private UserMainDiaryFragment target;

  @UiThread
  public UserMainDiaryFragment_ViewBinding(UserMainDiaryFragment target, View source) {
    this.target = target;

    // Looks up R.id.recyclerview in source and throws if it is missing or not a RecyclerView.
    target.rvUserMain = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvUserMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainDiaryFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserMain = null;
  }
}
