/*
 * A form that binds a phone number to the current account, or changes it, chosen by a boolean
 * extra. Text listeners keep three validity flags (phone, code and password) up to date. The phone
 * flag alone enables the code button, and all three together enable submit. Requesting a code
 * first shows an image-captcha dialog, and btnBindCode starts only after it succeeds. Submitting
 * PUTs phone, password and code; on success the cached user is marked phone-bound, saved and
 * refreshed, and the screen closes.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogImageCaptcha;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.quavevex.commonres.view.TimeButton;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.util.ToastUtils;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.et_bind_phone)
  TextInputEditText etBindPhone;
  @BindView(R.id.til_bind_phone)
  TextInputLayout tilBindPhone;
  @BindView(R.id.et_bind_pwd)
  TextInputEditText etBindPwd;
  @BindView(R.id.til_bind_pwd)
  TextInputLayout tilBindPwd;
  @BindView(R.id.et_bind_code)
  TextInputEditText etBindCode;
  @BindView(R.id.root_bind_phone)
  CoordinatorLayout rootBindPhone;
  @BindView(R.id.tv_bind_phone_submit)
  EnabledTextView tvBindPhoneSubmit;
  @BindView(R.id.btn_bind_code)
  TimeButton btnBindCode;
  @BindView(R.id.tv_bind_prompt)
  TextView tvBindPrompt;

  //是否绑定手机号
  private boolean isChangingMobile;
  /**
   * Each flag is written only by its listener in initView and read by updateCodeButton and
   * updateSubmitButton; all three start false.
   */
  private boolean phoneValid;
  private boolean pwdValid;
  private boolean codeValid;

  /**
   * Stores the flag under the key "isBindMobile", which initData reads back, defaulting to false
   * (bind mode).
   */
  public static void start(Context context,boolean isChangingMobile) {
    Intent intent=new Intent(context,BindMobileActivity.class);
    intent.putExtra("isBindMobile",isChangingMobile);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bind_mobile;
  }

  @Override
  protected void initData() {
    isChangingMobile=getIntent().getBooleanExtra("isBindMobile",false);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initToolBar(R.id.tool_bar);
    setLightStatusBar(true);

    // Change mode shows the extra prompt and relabels the fields; bind mode hides the prompt.
    if (isChangingMobile){
      toolbarTitle.setText("更换手机号");
      tilBindPhone.setHint("手机号");
      tilBindPwd.setHint("登录密码");
      tvBindPrompt.setVisibility(View.VISIBLE);
    }else{
      toolbarTitle.setText("绑定手机号");
      tilBindPhone.setHint("新的手机号");
      tilBindPwd.setHint("账号密码");
      tvBindPrompt.setVisibility(View.GONE);
    }

    PhoneTextWatcher watcher=new PhoneTextWatcher(etBindPhone);
    watcher.setOnValidChangeListener(new PhoneTextWatcher.OnValidChangeListener() {
      @Override
      public void onValidChange(boolean isValid) {
        phoneValid=isValid;
        updateCodeButton();
        updateSubmitButton();
      }
    });
    etBindPhone.addTextChangedListener(watcher);

    // A code of four or more characters counts as valid, so "123" gives false and keeps submit
    // disabled. textChanges emits the current text on subscription, so the submit state is
    // evaluated once right away.
    RxTextView.textChanges(etBindCode).map(new Function<CharSequence, Boolean>() {
      @Override
      public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
        return charSequence.length() >= 4;
      }
    }).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(@NonNull Boolean valid) throws Exception {
        codeValid=valid;
        updateSubmitButton();
      }
    });

    RxTextView.textChanges(etBindPwd).map(new Function<CharSequence, Boolean>() {
      @Override
      public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
        // Any non-empty password passes here; the full rule is applied by
        // DensityUtils.checkPassword on submit.
        return charSequence.length() >= 1;
      }
    }).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(@NonNull Boolean valid) throws Exception {
        pwdValid=valid;
        updateSubmitButton();
      }
    });
  }

  @Override
  protected void loadData() {

  }

  @Override
  @OnClick({R.id.btn_bind_code, R.id.tv_bind_phone_submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_bind_code:
        requestCaptcha();
        break;
      case R.id.tv_bind_phone_submit:
        submitBind();
        break;
      default:
        break;
    }
  }

  private void requestCaptcha(){
    // Strips dashes before checking and sending, so a formatted entry such as 138-0000-0000 is
    // checked as 13800000000.
    String phone=etBindPhone.getText().toString().replaceAll("-","");
    if(!DensityUtils.isPhoneNumber(phone)){
      ToastUtils.show(R.string.error_phone_number);
      return;
    }
    // Hands the phone number to the captcha dialog. Only its success starts btnBindCode and shows
    // the toast.
    DialogImageCaptcha.newInstance(phone).setCallback(new DialogImageCaptcha.CaptchaListener() {
      @Override
      public void onSuccess(String response) {
        btnBindCode.start();
        ToastUtils.show(R.string.get_code_success);
      }
      @Override
      public void onError(Throwable e) {

      }
    }).show(getSupportFragmentManager());
  }

  private void submitBind(){
    String phone=etBindPhone.getText().toString().replaceAll("-","");
    String code=etBindCode.getText().toString();
    String pwd=etBindPwd.getText().toString();

    if(!DensityUtils.isPhoneNumber(phone)){
      ToastUtils.show(R.string.error_phone_number);
      return;
    }
    // checkPassword returns text, and only a string that parses as true counts as valid. Anything
    // else is shown as the error message.
    String msg=DensityUtils.checkPassword(pwd);
    if (!Boolean.parseBoolean(msg)){
      ToastUtils.show(msg);
      return;
    }

    // The request runs on the io scheduler and results come back on the main thread. The submit
    // button is disabled and relabeled as soon as subscribing starts, so repeated taps cannot
    // resend while a request is pending.
    Observable<HLResponse<Void>> o=
            (Observable<HLResponse<Void>>) OkGo.<HLResponse<Void>>put(ApiUrls.BIND_MOBILE)
            .params("mobile",phone)
            .params("password",pwd)
            .params("code",code)
            .converter(new ResponseConverter<HLResponse<Void>>() {})
            .adapt(new ObservableBody());
    o.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(@NonNull Disposable disposable) throws Exception {
        tvBindPhoneSubmit.setEnabled(false);
        tvBindPhoneSubmit.setText("绑定中");
      }
    }).observeOn(AndroidSchedulers.mainThread())
    .subscribe(new Observer<HLResponse<Void>>() {
      @Override
      public void onSubscribe(@NonNull Disposable disposable) {
        // Hands the disposable to the base class through addDisposable.
        addDisposable(disposable);
      }

      @Override
      public void onNext(@NonNull HLResponse<Void> voidHLResponse) {
        // updateSubmitButton re-enables the button from the current flags, undoing the disable
        // done in doOnSubscribe. The cached user is marked bound and saved before refreshUser, so
        // the local copy is already correct before the refresh.
        updateSubmitButton();
        tvBindPhoneSubmit.setText("完成");
        UserManager.getInstance().getUser().setIsBindMobile(1);
        UserManager.getInstance().saveUser();
        UserManager.getInstance().refreshUser();
        finish();
      }

      @Override
      public void onError(@NonNull Throwable e) {
        updateSubmitButton();
        tvBindPhoneSubmit.setText("完成");
        // Stops the code button that was started in requestCaptcha.
        btnBindCode.stop();
        ToastUtils.show(e.getMessage());
      }

      @Override
      public void onComplete() {

      }
    });

  }

  private void updateCodeButton() {
    if (phoneValid) {
      btnBindCode.setEnabled(true);
    } else {
      btnBindCode.setEnabled(false);
    }
  }

  /**
   * Submit needs all three flags, while the code button depends on the phone flag alone.
   */
  private void updateSubmitButton() {
    if (phoneValid && codeValid && pwdValid) {
      tvBindPhoneSubmit.setEnabled(true);
    } else {
      tvBindPhoneSubmit.setEnabled(false);
    }
  }
}
