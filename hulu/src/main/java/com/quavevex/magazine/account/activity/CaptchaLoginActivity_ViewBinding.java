/*
 * Connects CaptchaLoginActivity's annotated fields to views in its layout and routes clicks on the
 * code button, the submit button and the agreement text to onViewClicked. The constructor looks up
 * each view by id and casts it to the field's type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind then clears every field and may run only once.
 */
package com.quavevex.magazine.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.view.DeletableEditText;
import com.quavevex.commonres.view.TimeButton;
import com.galleza.hulu.R;
import com.ruffian.library.widget.RTextView;

public class CaptchaLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later call detects a repeated unbind through this null.
   */
  private CaptchaLoginActivity target;

  private View viewTelCode;

  private View viewSubmit;

  private View viewAgreement;

  @UiThread
  public CaptchaLoginActivity_ViewBinding(CaptchaLoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptchaLoginActivity_ViewBinding(final CaptchaLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field from the description
    // string if the id is absent or the view has another type.
    target.etPhoneRegisterTel = Utils.findRequiredViewAsType(source, R.id.et_phone_register_tel, "field 'etPhoneRegisterTel'", DeletableEditText.class);
    target.etPhoneRegisterTelCode = Utils.findRequiredViewAsType(source, R.id.et_phone_register_tel_code, "field 'etPhoneRegisterTelCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_register_tel_code, "field 'btnPhoneRegisterTelCode' and method 'onViewClicked'");
    target.btnPhoneRegisterTelCode = Utils.castView(view, R.id.btn_phone_register_tel_code, "field 'btnPhoneRegisterTelCode'", TimeButton.class);
    viewTelCode = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, which keeps a double tap from running send-code or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_register_submit, "field 'tvPhoneRegisterSubmit' and method 'onViewClicked'");
    target.tvPhoneRegisterSubmit = Utils.castView(view, R.id.tv_phone_register_submit, "field 'tvPhoneRegisterSubmit'", RTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    viewAgreement = view;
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
    CaptchaLoginActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneRegisterTel = null;
    target.etPhoneRegisterTelCode = null;
    target.btnPhoneRegisterTelCode = null;
    target.tvPhoneRegisterSubmit = null;
    target.tvRegisterAgreement = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    viewTelCode.setOnClickListener(null);
    viewTelCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
