/*
 * Connects BindPhoneActivity to its layout. It looks up the title, phone field and code field. For
 * the code button and the submit view, it both stores them in typed fields and routes their clicks
 * to onViewClicked. It keeps those two views so unbind can detach their listeners; unbind nulls
 * every field and throws if called twice.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View submitView;

  private View telCodeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_bind_title, "field 'etPhoneBindTitle'", TextView.class);
    target.etPhoneBindTel = Utils.findRequiredViewAsType(source, R.id.et_phone_bind_tel, "field 'etPhoneBindTel'", DeletableEditText.class);
    target.etPhoneBindTelCode = Utils.findRequiredViewAsType(source, R.id.et_phone_bind_tel_code, "field 'etPhoneBindTelCode'", EditText.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TimeButton, and the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btn_phone_bind_tel_code, "field 'btnPhoneBindTelCode' and method 'onViewClicked'");
    target.btnPhoneBindTelCode = Utils.castView(view, R.id.btn_phone_bind_tel_code, "field 'btnPhoneBindTelCode'", TimeButton.class);
    telCodeView = view;
    // Debouncing drops rapid repeat taps, so a double tap doesn't open two captcha dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_bind_submit, "field 'tvPhoneBindSubmit' and method 'onViewClicked'");
    // The same pattern for submit, cast to RTextView to match the field's declared type.
    target.tvPhoneBindSubmit = Utils.castView(view, R.id.tv_phone_bind_submit, "field 'tvPhoneBindSubmit'", RTextView.class);
    submitView = view;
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
    BindPhoneActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneBindTitle = null;
    target.etPhoneBindTel = null;
    target.etPhoneBindTelCode = null;
    target.btnPhoneBindTelCode = null;
    target.tvPhoneBindSubmit = null;

    // Listeners are detached so these views stop calling into the activity after unbinding.
    telCodeView.setOnClickListener(null);
    telCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
