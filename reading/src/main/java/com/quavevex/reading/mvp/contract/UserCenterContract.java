/*
 * Declares the user centre: the model fetches the user by id, a featured-user reply and a user
 * profile, and the view shows the user with a login flag, refresh state, the sign-in result and
 * toasts. The view also exposes RxPermissions with a storage-permission callback, and reports
 * saving, a user-info update and a QR code result.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;

/**
 * 用户中心: the user, refreshed, and the daily sign-in.
 */
public interface UserCenterContract {

    /**
     * Every member has a default, so callbacks left alone do nothing and the host getters return
     * null.
     */
    interface UserCenterView extends IView {
        default FragmentActivity getHostActivity() {
            return null;
        }

        default Context getHostContext() {
            return null;
        }

        /**
         * Returns null by default, so asking for permissions needs a view that overrides this.
         */
        default RxPermissions getRxPermissions() {
            return null;
        }

        default void hideRefreshing() {
        }

        default void onSaveSuccess(String message) {
        }

        default void onStoragePermissionGranted() {
        }

        default void showError(String msg) {
        }

        default void showFailureToast(String msg) {
        }

        default void showQrcodeResult(boolean isSuccess, String urlOrMsg) {
        }

        default void showRefreshing() {
        }

        default void showSaveError(String message) {
        }

        default void showSuccessToast(String msg) {
        }

        default void showUserInfo(boolean isLogin, SimpleUser user) {
        }

        default void updateSignStatus(boolean success, String msg) {
        }

        default void onUserInfoUpdated(boolean success, String message) {
        }
    }

    interface UserCenterModel extends IModel {
        Observable<SimpleUser> getUserInfo(String userId);

        Observable<BaseJson> getFeaturedUser();

        Observable<BaseJson> getUserProfile(String userId);
    }
}
