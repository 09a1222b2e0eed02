/*
 * Binding for DialogWechatShare that wires the WeChat, Moments and cancel views to onViewClicked
 * through debouncing listeners. It keeps each view so unbind can detach it. Only these three ids
 * get listeners, and no fields on the dialog are assigned.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogWechatShare_ViewBinding implements Unbinder {
  private DialogWechatShare target;

  private View wechatView;

  private View wechatCircleView;

  private View cancelView;

  @UiThread
  public DialogWechatShare_ViewBinding(DialogWechatShare target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.v_dialog_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_wechat_circle, "method 'onViewClicked'");
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The three stored views are detached and released so the layout no
    // longer points back at the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
