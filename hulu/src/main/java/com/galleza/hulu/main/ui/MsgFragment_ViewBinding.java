/*
 * Looks up MsgFragment's view pager and hint frame under a root view and stores them in its
 * fields, then clears those fields on unbind. A missing view id or a view of the wrong type makes
 * the constructor throw.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    target.vpMsgContent = Utils.findRequiredViewAsType(source, R.id.vp_msg_content, "field 'vpMsgContent'", ViewPager.class);
    target.flMsgHint = Utils.findRequiredViewAsType(source, R.id.fl_msg_hint, "field 'flMsgHint'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMsgContent = null;
    target.flMsgHint = null;
  }
}
