/*
 * Shows an image captcha for a phone number and checks the typed code with the server. A captcha
 * is fetched each time the dialog resumes and each time the switch button is tapped. A successful
 * fetch stores the token that submitCaptcha later sends together with the phone number and the
 * code. Both requests register their subscriptions in one shared CompositeDisposable, which
 * dismiss and onDismiss dispose so that pending requests stop. The verify result goes to the
 * listener set through setCallback or setOnCaptchaListener, and a success also closes the dialog.
 */
package com.galleza.hulu.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.d;
import com.galleza.hulu.R;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ImageCaptcha;
import com.galleza.hulu.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DialogImageCaptcha extends BaseNiceDialog implements View.OnClickListener {

    private SimpleDraweeView captchaImage;
    private EditText captchaInput;
    private TextView submitButton;
    private TextView switchButton;

    /**
     * Read from the arguments in onCreate. submitCaptcha refuses to send while it is empty.
     */
    private String phoneNumber;
    /**
     * Empty until a captcha loads successfully. Each new captcha overwrites it, so the typed code
     * must match the image shown most recently.
     */
    private String captchaToken;

    /**
     * Optional; every use checks it for null first.
     */
    private CaptchaListener callback;

    /**
     * 请求引用，用于中断未完成的请求
     */
    private CompositeDisposable compositeDisposable;

    /**
     * 实例化对象
     */
    public static DialogImageCaptcha newInstance(String phoneNumber) {
        DialogImageCaptcha dialogImageCaptcha = new DialogImageCaptcha();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        dialogImageCaptcha.setArguments(bundle);
        return dialogImageCaptcha;
    }

    /**
     * Gets the server message when the verify request succeeds, or the throwable when it fails.
     * Failures while loading the image are not reported here.
     */
    public interface CaptchaListener {
        void onSuccess(String successMessage);

        void onError(Throwable throwable);
    }

    /** The listener under the name the log-in screens use. */
    public interface OnCaptchaListener extends CaptchaListener {
    }

    /**
     * Does the same as setCallback, so callers can use either name.
     */
    public DialogImageCaptcha setOnCaptchaListener(CaptchaListener callback) {
        return setCallback(callback);
    }

    /**
     * 获取窗口布局
     */
    @Override
    public int a() {
        return R.layout.dialog_image_captcha;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(25);
    }

    /**
     * 获取参数
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("phoneNumber");
    }

    /**
     * 配置窗口组件
     */
    @Override
    public void a(d holder, BaseNiceDialog dialog) {
        captchaImage = (SimpleDraweeView) holder.a(R.id.iv_image_captcha);
        captchaInput = (EditText) holder.a(R.id.et_image_captcha);
        submitButton = (TextView) holder.a(R.id.btn_image_captcha_submit);
        submitButton.setOnClickListener(this);
        switchButton = (TextView) holder.a(R.id.btn_image_captcha_switch);
        switchButton.setOnClickListener(this);

        // textChanges also emits the current text when subscribed. The submit button therefore
        // starts disabled and is enabled only while at least one character is typed.
        RxTextView.textChanges(captchaInput).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 1;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasInput) throws Exception {
                submitButton.setEnabled(hasInput);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in the window setup gives a fresh image, and a cleared input,
        // every time the dialog returns to the foreground.
        loadCaptcha();
    }

    /**
     * Item点击回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_image_captcha_submit:
                submitCaptcha();
                break;
            case R.id.btn_image_captcha_switch:
                // Fetches a new image and token, which replace the previous ones.
                loadCaptcha();
                break;
        }
    }

    @Override
    public BaseNiceDialog a(FragmentManager manager) {
        return super.a(manager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing after closing stops any captcha or verify request still in flight.
        clearDisposables();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Back and outside taps close the dialog without calling dismiss(), so requests are
        // cancelled here as well.
        clearDisposables();
    }

    /**
     * 设置回调监听
     */
    public DialogImageCaptcha setCallback(CaptchaListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 请求图片验证码
     */
    private void loadCaptcha() {
        // 请求
        OkGo.<HLResponse<ImageCaptcha>>post(ApiUrls.IMAGE_CAPTCHA)
                .converter(new ResponseConverter<HLResponse<ImageCaptcha>>() {})
                .adapt(new ObservableBody<HLResponse<ImageCaptcha>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Clearing the input as a load starts keeps an old code from being sent
                        // with the new token. Through the text watcher it also disables submit
                        // again.
                        captchaInput.setText("");
                    }
                })
                .map(new Function<HLResponse<ImageCaptcha>, ImageCaptcha>() {
                    @Override
                    public ImageCaptcha apply(HLResponse<ImageCaptcha> response) throws Exception {
                        // Only the captcha payload is passed on; the rest of the response wrapper
                        // is dropped.
                        return response.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageCaptcha>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ImageCaptcha imageCaptcha) {
                        showCaptcha(imageCaptcha);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, a bundled retry image is shown through Fresco's res scheme,
                        // with the drawable id as the path. The stored token keeps its previous
                        // value.
                        captchaImage.setImageURI(new Uri.Builder()
                                .scheme("res")
                                .path(String.valueOf(R.drawable.ic_captcha_retry))
                                .build());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 提交验证码数据
     */
    private void submitCaptcha() {
        String captchaCode = captchaInput.getText().toString();
        // All three values must be non-empty. For example, tapping submit before any captcha has
        // loaded finds an empty token, so only the toast appears and no request is sent.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(captchaToken) || TextUtils.isEmpty(captchaCode)) {
            ToastUtils.show("输入有误");
            return;
        }

        OkGo.<HLResponse>post(ApiUrls.IMAGE_CAPTCHA_VERIFY)
                .params("mobile", phoneNumber)
                .params("captcha_token", captchaToken)
                .params("captcha_code", captchaCode)
                .converter(new ResponseConverter<HLResponse>() {})
                .adapt(new ObservableBody<HLResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse hlResponse) {
                        // Every value that reaches onNext is reported as success; only onError
                        // reaches the failure callback.
                        handleResponse(hlResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // When the request errors, the dialog stays open so the user can type
                        // again or switch to another image.
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 显示验证码图片
     */
    private void showCaptcha(ImageCaptcha captcha) {
        captchaImage.setImageURI(captcha.getCaptchaUrl());
        captchaToken = captcha.getCaptchaToken();
    }

    /**
     * 处理验证码提交结果
     */
    private void handleResponse(HLResponse response) {
        if (callback != null) {
            callback.onSuccess(response.message);
        }
        // Closing also disposes the shared container, including the subscription that delivered
        // this response.
        dismiss();
    }

    /**
     * 添加请求，便于中断
     */
    public void addDisposable(Disposable d){
        // Created lazily, on the first request that registers a subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    /**
     * 清除CompositeDisposable中包含的Disposable
     */
    public void clearDisposables(){
        if (compositeDisposable != null) {
            // dispose leaves the container in a disposed state, and any Disposable added to it
            // later is disposed right away instead of being kept.
            compositeDisposable.dispose();
        }
    }
}
