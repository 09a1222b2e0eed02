/*
 * Declares the older user tab: the model fetches the user by account id, and the view shows that
 * user with a login flag, refresh state and toasts.
 */
package com.quavevex.reading.mvp.contract;

import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;

/**
 * 我的 (the older home's user tab): the user, refreshed.
 */
public interface UserContract2 {

    interface UserView extends IView {
        /**
         * Returns null unless overridden, so a view that keeps the default offers no host
         * activity.
         */
        default FragmentActivity getHostActivity() {
            return null;
        }

        default void hideRefreshing() {
        }

        default void showErrorToast(String message) {
        }

        default void showRefreshing() {
        }

        default void showToast(String message) {
        }

        default void showUserInfo(boolean isLogin, SimpleUser userEntity) {
        }
    }

    interface MainUserContractModel extends IModel {
        Observable<SimpleUser> fetchUser(String accountId);
    }
}
