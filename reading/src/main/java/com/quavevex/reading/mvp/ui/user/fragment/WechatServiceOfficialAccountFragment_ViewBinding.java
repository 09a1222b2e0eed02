/*
 * Wires the official-account fragment's QR ImageView and sends taps on the save button to its
 * onClick. The button view is kept only so that unbind can detach its listener. A second unbind
 * call throws.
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

public class WechatServiceOfficialAccountFragment_ViewBinding implements Unbinder {
  private WechatServiceOfficialAccountFragment target;

  private View viewSource;

  @UiThread
  public WechatServiceOfficialAccountFragment_ViewBinding(
      final WechatServiceOfficialAccountFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The save button has no field in the fragment; only its click is bound, through a debouncing
    // listener that ignores taps that come too close together.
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
    WechatServiceOfficialAccountFragment target = this.target;
    // Clearing target right after this check means a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
