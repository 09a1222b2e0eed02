/*
 * Declares the comment screen: the model sends an article id, a user id and a type and returns one
 * BaseJson reply, and the view is told of success or of an error message.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import io.reactivex.Observable;

/**
 * 写评论: a comment written on an article.
 */
public interface UserArticleCommentContract {

    interface UserArticleCommentView extends IView {
        /**
         * Returns null unless the view overrides it, as do the other context getters here.
         */
        default Context getViewContext() {
            return null;
        }

        default void showCommentSuccess() {
        }

        default void showError(String message) {
        }
    }

    interface Model extends IModel {
        Observable<BaseJson> getArticleComments(String articleId, String userId, String type);
    }
}
