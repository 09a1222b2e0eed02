/*
 * Binds the hint text and start button of SecAddWeChatActivity to their layout views and nulls
 * them on unbind. A lookup fails at once when either view is absent or has another type. Unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.galleza.hulu.sec.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SecAddWeChatActivity_ViewBinding implements Unbinder {
  private SecAddWeChatActivity target;

  @UiThread
  public SecAddWeChatActivity_ViewBinding(SecAddWeChatActivity target) {
    // Uses the window's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecAddWeChatActivity_ViewBinding(SecAddWeChatActivity target, View source) {
    this.target = target;

    target.tvSecAddWeChat = Utils.findRequiredViewAsType(source, R.id.tv_sec_add_we_chat, "field 'tvSecAddWeChat'", ZhTextView.class);
    target.btnSecStartWeChat = Utils.findRequiredViewAsType(source, R.id.btn_sec_start_we_chat, "field 'btnSecStartWeChat'", RoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecAddWeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSecAddWeChat = null;
    target.btnSecStartWeChat = null;
  }
}
