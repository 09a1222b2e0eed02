/*
 * Binding for PayTipsDialog that sends cancel and submit clicks to onClick through debouncing
 * listeners. It keeps both views so unbind can detach them; a second unbind throws.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class PayTipsDialog_ViewBinding implements Unbinder {
  private PayTipsDialog target;

  private View cancelView;

  private View submitView;

  @UiThread
  public PayTipsDialog_ViewBinding(PayTipsDialog target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the inflated layout, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' references back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
