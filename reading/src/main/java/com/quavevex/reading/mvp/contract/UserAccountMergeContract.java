package com.quavevex.reading.mvp.contract;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import io.reactivex.Observable;

/**
 * 合并账号: merging the account that owns a phone or a social account into the current one.
 */
public interface UserAccountMergeContract {

    interface UserAccountMergeView extends IView {
        default Context getHostContext() {
            return null;
        }

        default void showErrorMessage(String msg) {
        }

        default void showMergedState() {
        }

        androidx.fragment.app.FragmentActivity getActivity();
    }

    interface Model extends IModel {
        Observable<SimpleUser> mergeAccounts(String openId, String mobile, String code);
    }
}
