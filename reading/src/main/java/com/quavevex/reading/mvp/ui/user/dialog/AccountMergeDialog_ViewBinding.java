/*
 * Connects AccountMergeDialog to its inflated layout. The constructor looks up five views by id,
 * stores two of them into the dialog's fields and routes clicks on all five to the dialog's
 * onClick. It keeps each view so that unbind can later remove the listeners and clear every
 * reference. unbind may run only once per binding.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class AccountMergeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private AccountMergeDialog target;

  private View btnUserProtocolView;

  private View btnNextView;

  private View tvUserProtocolView;

  private View tvUserPrivacyPolicyView;

  private View btnCancelView;

  @UiThread
  public AccountMergeDialog_ViewBinding(AccountMergeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, and castView checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_user_protocol, "field 'btnUserProtocol' and method 'onClick'");
    target.btnUserProtocol = Utils.castView(view, R.id.btn_user_protocol, "field 'btnUserProtocol'", ImageView.class);
    btnUserProtocolView = view;
    // The debouncing listener ignores further clicks on debounced views until a reset posted to
    // the main thread runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only carry click handling, so no dialog field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy_policy, "method 'onClick'");
    tvUserPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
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
    AccountMergeDialog target = this.target;
    // A second unbind call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUserProtocol = null;
    target.btnNext = null;

    // Removing the listeners stops the detached views from calling back into the dialog.
    btnUserProtocolView.setOnClickListener(null);
    btnUserProtocolView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvUserPrivacyPolicyView.setOnClickListener(null);
    tvUserPrivacyPolicyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
