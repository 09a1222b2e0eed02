/*
 * Sets ConversationListActivity's imClientStateView from a source view and clears it again. The
 * one-argument constructor searches the activity window's decor view. unbind nulls the field, and
 * a second call throws IllegalStateException.
 */
package com.galleza.hulu.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class ConversationListActivity_ViewBinding implements Unbinder {
  private ConversationListActivity target;

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationListActivity_ViewBinding(ConversationListActivity target, View source) {
    this.target = target;

    // findRequiredView fails, naming this field, when the id is not in source.
    target.imClientStateView = Utils.findRequiredView(source, R.id.im_client_state_view, "field 'imClientStateView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imClientStateView = null;
  }
}
