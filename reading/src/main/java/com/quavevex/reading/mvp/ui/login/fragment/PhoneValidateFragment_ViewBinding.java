/*
 * Binds the views of a phone verification screen to fields of a PhoneValidateFragment and sends
 * clicks on its submit and verification-code buttons to the fragment's onClick. The constructor
 * needs the fragment's inflated view hierarchy as source. unbind undoes every field assignment and
 * listener, and may run only once per binding.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.widget.text.TimeButton;
import com.jkb.vcedittext.VerificationCodeEditText;

public class PhoneValidateFragment_ViewBinding implements Unbinder {
  private PhoneValidateFragment target;

  /**
   * Kept separate from the target's field so unbind can still detach the click listener after the
   * target reference is cleared.
   */
  private View btnSubmitView;

  private View btnVerificationCodeView;

  @UiThread
  public PhoneValidateFragment_ViewBinding(final PhoneValidateFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'edtVerificationCode'", VerificationCodeEditText.class);
    // Throws if the layout lacks this id, so every bound view must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat taps, and both buttons forward to the same
    // onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onClick'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", TimeButton.class);
    btnVerificationCodeView = view;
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
    PhoneValidateFragment target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.edtVerificationCode = null;
    target.btnSubmit = null;
    target.layoutLoading = null;
    target.btnVerificationCode = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
  }
}
