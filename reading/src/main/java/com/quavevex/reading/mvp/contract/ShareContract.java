package com.quavevex.reading.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 分享: the share dialogs, and the account's own share link of an article.
 */
public interface ShareContract {

    interface ShareView extends IView {
        FragmentActivity getSupportActivity();

        /** The account's own link to share; dialogs that ask for none ignore it. */
        default void showShareLink(String link) {
        }
    }

    interface DialogShareContractModel extends IModel {
        /** The share id of the article, for its share link. */
        Observable<String> getShareId(String id);
    }
}
