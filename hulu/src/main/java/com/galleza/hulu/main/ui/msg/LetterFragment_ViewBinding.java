/*
 * Finds the view with id im_client_state_view in the given tree and stores it in the fragment's
 * imClientStateView field; unbind nulls that field and drops the fragment reference.
 */
package com.galleza.hulu.main.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class LetterFragment_ViewBinding implements Unbinder {
  private LetterFragment target;

  @UiThread
  public LetterFragment_ViewBinding(final LetterFragment target, View source) {
    this.target = target;

    target.imClientStateView = Utils.findRequiredView(source, R.id.im_client_state_view, "field 'imClientStateView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imClientStateView = null;
  }
}
