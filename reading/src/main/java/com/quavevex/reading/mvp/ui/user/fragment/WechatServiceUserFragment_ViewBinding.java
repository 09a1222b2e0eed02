/*
 * Wires the user-service fragment's QR ImageView and sends save-button taps to its onClick. The
 * button view is kept only so that unbind can remove its listener, and unbind throws if it is
 * called twice.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class WechatServiceUserFragment_ViewBinding implements Unbinder {
  private WechatServiceUserFragment target;

  private View viewSource;

  @UiThread
  public WechatServiceUserFragment_ViewBinding(final WechatServiceUserFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // Only the button's click is bound, not a field. The debouncing listener drops taps that come
    // too close together.
    view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClick'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatServiceUserFragment target = this.target;
    // Setting target to null right after this check makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
