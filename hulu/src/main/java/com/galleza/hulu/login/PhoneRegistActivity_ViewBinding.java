/*
 * Looks up the sign-up screen's views under a root view, stores them in the activity, and sends
 * clicks on the submit, agreement and code views to its onViewClicked. The phone, code and
 * password inputs are plain fields with no listeners. unbind reverses this once: it clears every
 * field and detaches the three listeners, and a second call throws.
 */
package com.galleza.hulu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.quavevex.commonres.view.TimeButton;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yi2580.roundview.EnabledTextView;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/** Binds the views of a PhoneRegistActivity and routes its clicks; generated in the manner of ButterKnife 8.8.1. */
public class PhoneRegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private PhoneRegistActivity target;

  /**
   * Kept only so that unbind can reach the three clickable views.
   */
  private View viewBtnRegisterCode;
  private View viewTvRegisterAgreement;
  private View viewTvRegisterSubmit;

  @UiThread
  public PhoneRegistActivity_ViewBinding(PhoneRegistActivity target) {
    // Uses the window's decor view as the root, so call it after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegistActivity_ViewBinding(final PhoneRegistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field.
    target.rootPhoneRegister = Utils.findRequiredViewAsType(source, R.id.root_phone_register, "field 'rootPhoneRegister'", CoordinatorLayout.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // Submit is bound twice: as a field through castView, and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_register_submit, "field 'tvRegisterSubmit' and method 'onViewClicked'");
    target.tvRegisterSubmit = Utils.castView(view, R.id.tv_register_submit, "field 'tvRegisterSubmit'", EnabledTextView.class);
    viewTvRegisterSubmit = view;
    // Debounced: after one click, clicks on any debounced view are dropped until the main thread
    // runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views pass the clicked view to the same method, which has to tell them apart
        // from it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    viewTvRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_code, "field 'btnRegisterCode' and method 'onViewClicked'");
    // The code view must be a TimeButton, or castView throws.
    target.btnRegisterCode = Utils.castView(view, R.id.btn_register_code, "field 'btnRegisterCode'", TimeButton.class);
    viewBtnRegisterCode = view;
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
    PhoneRegistActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity holds no views after unbinding.
    target.rootPhoneRegister = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.etLoginPwd = null;
    target.tvRegisterSubmit = null;
    target.tvRegisterAgreement = null;
    target.btnRegisterCode = null;
    // Detaches the listeners, because each one keeps the activity reachable.
    viewBtnRegisterCode.setOnClickListener(null);
    viewBtnRegisterCode = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
    viewTvRegisterSubmit.setOnClickListener(null);
    viewTvRegisterSubmit = null;
  }
}
