/*
 * Wires DialogCommonShare's nine share, copy, browser and cancel views to its onViewClicked
 * handler. The constructor looks each view up by id, attaches a debouncing click listener that
 * forwards to the dialog, and keeps the view. unbind removes every listener and clears the kept
 * references, and may run only once. No dialog fields are assigned, because the dialog declares
 * only a click handler.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogCommonShare_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private DialogCommonShare target;

  /**
   * Each kept view exists only so that unbind can remove its listener.
   */
  private View wechatView;

  private View wechatCircleView;

  private View sinaView;

  private View qqView;

  private View emailView;

  private View smsView;

  private View copyUrlView;

  private View browserView;

  private View cancelView;

  @UiThread
  public DialogCommonShare_ViewBinding(DialogCommonShare target, View source) {
    this.target = target;

    View view;
    // Fails with an error mentioning onViewClicked if the source layout has no view with this id,
    // so all nine ids must be present in it.
    view = Utils.findRequiredView(source, R.id.v_dialog_wechat, "method 'onViewClicked'");
    wechatView = view;
    // The debounced listener drops further clicks on debounced views until a reset posted to the
    // main thread runs, so a double tap on a share button starts only one share.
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
    view = Utils.findRequiredView(source, R.id.v_dialog_sina, "method 'onViewClicked'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_sms, "method 'onViewClicked'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_copy_url, "method 'onViewClicked'");
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dialog_browser, "method 'onViewClicked'");
    browserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel uses the same handler; onViewClicked tells the views apart by id.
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
    DialogCommonShare target = this.target;
    // Guards against a second unbind, which would otherwise call into views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding counts as cleared even before its listeners are
    // removed.
    this.target = null;

    // Removing the listeners stops the views from calling into a dialog that may already be gone.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    browserView.setOnClickListener(null);
    browserView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
