/*
 * Declares the settings screen: the model fetches the user, sends SMS codes, uploads an avatar
 * file and updates one setting by key and value. It binds a phone account with a code or a social
 * account with its token and profile, unbinds a channel and logs out. Binding returns an
 * AccountBinding, and the view reports a bound or unbound account, a clash with another user, or a
 * merge offer. getActivity, getContext and startActivity have no defaults, so every implementing
 * view must supply them.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.request.SendSmsParm;
import com.quavevex.reading.mvp.model.entity.user.AccountBinding;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;

/**
 * 设置: the user's profile (avatar uploaded, fields changed), binding a phone or a social account (which may find another account to merge), log-out.
 */
public interface UserSettingContract {

    interface View extends IView {
        default Context getAppContext() {
            return null;
        }

        default FragmentActivity getHostActivity() {
            return null;
        }

        default Context getHostContext() {
            return null;
        }

        default RxPermissions getRxPermissions() {
            return null;
        }

        default FragmentActivity getSupportActivity() {
            return null;
        }

        default void openAvatarPicker() {
        }

        default void refreshUserInfo() {
        }

        default void showAccountMerge(String mobile, BaseUser socialUser, BaseUser user) {
        }

        default void startCountdown() {
        }

        FragmentActivity getActivity();

        Context getContext();

        void startActivity(Intent intent);

        default com.umeng.socialize.UMShareAPI getShareApi() {
            // Builds the UMeng share API from getActivity, so it needs a live host activity when
            // it is called.
            return com.umeng.socialize.UMShareAPI.get(getActivity());
        }

        default void onAccountBound(int type) {
        }

        /**
         * Carries the clashing username and both users, the current one and the other, so the view
         * can show both sides of the clash.
         */
        default void showBindConflict(String username, int type, com.quavevex.reading.mvp.model.entity.user.BaseUser currentUser, com.quavevex.reading.mvp.model.entity.user.BaseUser otherUser) {
        }

        default void showUnbindConfirm(int type, String message, boolean canUnbind) {
        }

        default void onAccountUnbound(int type) {
        }

        default void onCacheCleared(Object result) {
        }
    }

    interface Model extends IModel {
        Observable<SimpleUser> fetchUser(String account);

        Observable<BaseJson> sendSmsCode(SendSmsParm sendSmsParm);

        Observable<ImageResource> uploadAvatar(String filePath);

        Observable<BaseJson> updateUserSetting(String key, String value);

        Observable<AccountBinding> bindAccount(String account, String verificationCode);

        /**
         * A social binding sends the channel type, open id, access token, nickname and head image
         * together, while a phone binding needs only the account and a code.
         */
        Observable<AccountBinding> bindSnsAccount(int type, String openId, String accessToken, String nickName, String headImage);

        Observable<BaseJson> unbindAccount(int channel);

        Observable<BaseJson> logout();
    }
}
