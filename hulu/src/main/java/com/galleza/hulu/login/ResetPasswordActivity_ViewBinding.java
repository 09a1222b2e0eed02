/*
 * Binds ResetPasswordActivity's two password fields and its submit view, wires the submit view's
 * clicks to the activity's onClick, and clears all of these in unbind. The one-argument
 * constructor searches from the window's decor view. unbind may run only once, because it nulls
 * target and throws on a second call.
 */
package com.galleza.hulu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.yi2580.roundview.EnabledTextView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View submitView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etFindPwd = Utils.findRequiredViewAsType(source, R.id.et_find_pwd, "field 'etFindPwd'", TextInputEditText.class);
    target.etFindPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_again, "field 'etFindPwdAgain'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd_submit, "field 'tvResetPwdSubmit' and method 'onClick'");
    target.tvResetPwdSubmit = Utils.castView(view, R.id.tv_reset_pwd_submit, "field 'tvResetPwdSubmit'", EnabledTextView.class);
    submitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFindPwd = null;
    target.etFindPwdAgain = null;
    target.tvResetPwdSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
