/*
 * Connects UserMainDiaryUserTangramFragment's rvUserMain field to the recyclerview view in the
 * fragment's layout, and clears it again on unbind.
 */
package com.galleza.hulu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class UserMainDiaryUserTangramFragment_ViewBinding implements Unbinder {
  private UserMainDiaryUserTangramFragment target;

  @UiThread
  public UserMainDiaryUserTangramFragment_ViewBinding(UserMainDiaryUserTangramFragment target,
      View source) {
    this.target = target;

    // Looks up R.id.recyclerview in source and throws if it is missing or not a RecyclerView.
    target.rvUserMain = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvUserMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMainDiaryUserTangramFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserMain = null;
  }
}
