package com.quavevex.reading.mvp.contract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.request.SmsLoginParm;
import com.quavevex.reading.mvp.model.entity.request.SnsLoginParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 登录: log-in with a phone and an SMS code, with WeChat or a HUAWEI ID, and binding a phone to the
 * account (which may find another account to merge). Each page shows only its part.
 */
public interface LoginContract {

    interface LoginView extends IView {
        FragmentActivity getActivity();

        Context getContext();

        RxPermissions getRxPermissions();

        void onLoginSuccess(SimpleUser user);

        default void onLoginFailed() {
        }

        default void onPermissionDenied() {
        }

        /** The HUAWEI ID sign-in page to start for a result. */
        default void startHuaweiSignIn(Intent signInIntent) {
        }

        default void onSendCodeSuccess(String phone) {
        }

        default void onSendCodeFailed(String message) {
        }

        default void onBindSuccess(SimpleUser user) {
        }

        /** The phone belongs to another account: the two accounts may be merged. */
        default void navigateToMerge(String phone, BaseUser currentUser, BaseUser otherUser) {
        }
    }

    interface Model extends IModel {
        Observable<SimpleUser> loginWithSns(SnsLoginParm snsLoginParm);

        Observable<BaseJson> sendSms(SendSmsParm parmData);

        Observable<SimpleUser> loginWithSms(SmsLoginParm smsLoginParm);

        Observable<AccountBinding> bindAccount(String mobile, String smsCode);
    }
}
