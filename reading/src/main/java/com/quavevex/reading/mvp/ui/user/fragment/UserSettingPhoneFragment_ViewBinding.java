/*
 * Wires the phone fragment's fields to views in its inflated layout and sends taps on the code and
 * submit buttons to its onClick. The constructor fills the target fields and keeps both button
 * views so that unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.quavevex.reading.widget.text.TimeButton;
import com.ruffian.library.widget.RTextView;

public class UserSettingPhoneFragment_ViewBinding implements Unbinder {
  private UserSettingPhoneFragment target;

  /**
   * Kept only so that unbind can remove this button's click listener.
   */
  private View bindPhoneCodeView;

  private View submitView;

  @UiThread
  public UserSettingPhoneFragment_ViewBinding(final UserSettingPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtBindPhoneCode = Utils.findRequiredViewAsType(source, R.id.edt_bind_phone_code, "field 'edtBindPhoneCode'", EditText.class);
    // Looked up as a plain View first, so one lookup serves both the typed field cast below and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_bind_phone_code, "field 'btnBindPhoneCode' and method 'onClick'");
    target.btnBindPhoneCode = Utils.castView(view, R.id.btn_bind_phone_code, "field 'btnBindPhoneCode'", TimeButton.class);
    bindPhoneCodeView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, then forwards the
    // rest to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", RTextView.class);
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
    UserSettingPhoneFragment target = this.target;
    // A null target means unbind has already run. The field is cleared right after, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.edtBindPhoneCode = null;
    target.btnBindPhoneCode = null;
    target.btnSubmit = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    bindPhoneCodeView.setOnClickListener(null);
    bindPhoneCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
