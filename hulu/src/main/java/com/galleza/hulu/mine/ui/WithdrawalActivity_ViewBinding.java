/*
 * Looks up the withdrawal screen's views under a root view and stores them in the activity's
 * fields. It also sends clicks on the withdraw button and the toolbar to the activity's single
 * onClick. The two clickable views are kept in fields so that unbind can detach their listeners.
 * Unbind then clears the activity's view fields, and it may run only once.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.github.czy1121.view.RoundButton;

/** Binds the views of a WithdrawalActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewToolBar;
  private View viewBtnWithdrawal;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails at once, and the quoted text names the field in the
    // error.
    target.ivWithdrawalWechatHeader = Utils.findRequiredViewAsType(source, R.id.iv_withdrawal_wechat_header, "field 'ivWithdrawalWechatHeader'", SimpleDraweeView.class);
    target.tvWithdrawalWechatName = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_wechat_name, "field 'tvWithdrawalWechatName'", BhTextView.class);
    target.etWithdrawalSum = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_sum, "field 'etWithdrawalSum'", EditText.class);
    // The view is found once as a plain View, so the same instance is cast into the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClick'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", RoundButton.class);
    viewBtnWithdrawal = view;
    // A debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWithdrawalUseSum = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_use_sum, "field 'tvWithdrawalUseSum'", ZhTextView.class);
    // The toolbar has no field, only a click, so onClick must tell the two sources apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tool_bar, "method 'onClick'");
    viewToolBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception above.
    this.target = null;

    target.ivWithdrawalWechatHeader = null;
    target.tvWithdrawalWechatName = null;
    target.etWithdrawalSum = null;
    target.btnWithdrawal = null;
    target.tvWithdrawalUseSum = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewToolBar.setOnClickListener(null);
    viewToolBar = null;
    viewBtnWithdrawal.setOnClickListener(null);
    viewBtnWithdrawal = null;
  }
}
