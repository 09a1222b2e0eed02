/*
 * Fills ChangePasswordActivity's view fields from the views in its window and sends clicks on the
 * submit view to the activity's onClick. unbind clears the fields and the listener, and may run
 * only once.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.yi2580.roundview.EnabledTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Holds the submit view itself so its listener can be removed in unbind after the activity field
   * is cleared.
   */
  private View submitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the decor view as the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etChangePwdOld = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_old, "field 'etChangePwdOld'", EditText.class);
    target.etChangePwdNew = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_new, "field 'etChangePwdNew'", EditText.class);
    target.etChangePwdNewAgain = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_new_again, "field 'etChangePwdNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_submit, "field 'tvChangePwdSubmit' and method 'onClick'");
    target.tvChangePwdSubmit = Utils.castView(view, R.id.tv_change_pwd_submit, "field 'tvChangePwdSubmit'", EnabledTextView.class);
    submitView = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable runs, so a double
    // tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootChangePwd = Utils.findRequiredViewAsType(source, R.id.root_change_pwd, "field 'rootChangePwd'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Nulling the field right after this check makes a repeated unbind fail here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePwdOld = null;
    target.etChangePwdNew = null;
    target.etChangePwdNewAgain = null;
    target.tvChangePwdSubmit = null;
    target.rootChangePwd = null;

    // Removing the listener drops its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
