/*
 * Collects a nickname, checks it, sends it to the server with a PUT request, and on success writes
 * it into the stored user before leaving for the main screen. The submit button is enabled only
 * while the field holds text, and it is locked for the length of the request. Every way out goes
 * through returnToMain, which relies on this activity having registered itself with
 * ActivityTracker in getLayoutId and unregistering in onDestroy. The request's subscription is
 * handed to BaseActivity through addDisposable.
 */
package com.galleza.hulu.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.filter.LengthInputFilter;
import com.galleza.hulu.main.ui.MainActivity;
import com.yi2580.roundview.EnabledTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Nickname screen. Submitting, the toolbar's up button and "放弃" in the back-key dialog all end in
 * returnToMain.
 */
public class SetNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_set_name)
    TextInputEditText etSetName;
    @BindView(R.id.root_phone_register)
    CoordinatorLayout rootPhoneRegister;
    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.tv_set_name_submit)
    EnabledTextView tvSetNameSubmit;

    /**
     * Adds no extras or flags, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetNameActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        // Registering here pairs with removeActivity in onDestroy, so ActivityTracker.finishAll in
        // returnToMain also closes this screen.
        setLightStatusBar(true);
        ActivityTracker.addActivity(this);
        return R.layout.activity_set_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        setLightStatusBar(true);

        // The up button leaves at once, without the confirmation dialog that the back key shows.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });

        // The 20 limit here must match the DensityUtils.getTextLength check in submitName, which
        // rejects names over 20 again before sending.
        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new LengthInputFilter(20);
        etSetName.setFilters(inputFilters);

        // Submit is enabled only while the field holds at least one character. Clearing the field
        // disables it again.
        RxTextView.textChanges(etSetName).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return toNonEmpty((CharSequence) o);
            }

            public Boolean toNonEmpty(CharSequence charSequence) throws Exception {
                return charSequence.length() >= 1;
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                setSubmitEnabled((Boolean) o);
            }

            public void setSubmitEnabled(Boolean enabled) throws Exception {
                tvSetNameSubmit.setEnabled(enabled);
            }
        });
    }


    @Override
    @OnClick(R.id.tv_set_name_submit)
    public void onClick(View v) {
        // Only the submit id is handled, and any other view passed in is ignored.
        switch (v.getId()) {
            case R.id.tv_set_name_submit:
                submitName();
                break;
        }
    }


    /**
     * Rejects empty or over-length names locally, so no request is sent for them.
     */
    private void submitName() {
        // Final because onNext stores this exact text once the server accepts it.
        final String name = etSetName.getText().toString();
        // Only an empty string is rejected here, so a name of two spaces gets through.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("昵称不可为空");
            return;
        }

        // The limit is measured with DensityUtils.getTextLength, not String.length, so it follows
        // that helper's way of counting.
        if (DensityUtils.getTextLength(name) > 20) {
            ToastUtils.show("昵称长度超过20个字符");
            return;
        }

        // The empty braces make an anonymous subclass, so the HLResponse<Void> type argument stays
        // readable by reflection. ObservableBody emits just the converted body.
        Observable<HLResponse<Void>> observable = OkGo.<HLResponse<Void>>put(ApiUrls.SET_USERNAME)
                .params("username", name)
                .converter(new ResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>());

        // The request runs on the io scheduler and results come back on the main thread. The
        // onSubscribe signal passes through on the subscribing thread, here the click's main
        // thread, so the button is locked before the request starts and a second submit cannot be
        // sent.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        tvSetNameSubmit.setEnabled(false);
                        tvSetNameSubmit.setText("加载中");
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<HLResponse<Void>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Passing the subscription to addDisposable keeps it in the activity's collection
                // of subscriptions.
                addDisposable(d);
            }

            @Override
            public void onNext(HLResponse<Void> response) {
                // The button is restored before leaving, so it is not left showing "加载中".
                tvSetNameSubmit.setEnabled(true);
                tvSetNameSubmit.setText("完成");
                //success
                UserManager.getInstance().getUser().setUsername(name);
                UserManager.getInstance().saveUser();

                returnToMain();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the user stays here with the typed name intact, so the same name can
                // be submitted again.
                tvSetNameSubmit.setEnabled(true);
                tvSetNameSubmit.setText("完成");
                // Shows the throwable's message as it is.
                ToastUtils.show(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOther() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this activity tracked after destroy would let a later finishAll reach an
        // activity that has already been destroyed.
        ActivityTracker.removeActivity((Activity) this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back is consumed (returns true) and asks for confirmation. "放弃" goes to MainActivity
        // instead of the previous screen, and "取消" keeps the user here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A new dialog is built on each release of the back key, and nothing in this code
            // leaves the screen until a button is chosen.
            new AlertDialog.Builder(this)
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            returnToMain();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                    .setMessage("您尚未设置昵称")
                    .create()
                    .show();
            return true;
        } else {
            // Keys other than back get the default handling.
            return super.onKeyUp(keyCode, event);
        }

    }


    /**
     * Starts MainActivity first, then finishes every tracked activity, including this one, so the
     * app still has a screen to land on.
     */
    private void returnToMain() {
        MainActivity.start(this);
        ActivityTracker.finishAll();
    }

}
