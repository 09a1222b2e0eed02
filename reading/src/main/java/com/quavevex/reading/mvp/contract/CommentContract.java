/*
 * Splits comments on a resource into a view and a model. Every view method has an empty or null
 * default, so a page implements only the callbacks it needs. The model fetches comments by offset,
 * posts comments and replies, and likes or unlikes a single comment, all as Observables.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import android.os.Message;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.Comment;
import io.reactivex.Observable;
import java.util.List;

/**
 * 评论: writing a comment on a resource, and its comments, paged, with their likes.
 */
public interface CommentContract {

    interface CommentView extends IView {
        /**
         * appendComments adds to the list shown, and showComments below replaces it.
         */
        default void appendComments(List<Comment> comments) {
        }

        /**
         * The default returns null, so callers need a null check unless the page overrides this.
         */
        default Context getViewContext() {
            return null;
        }

        default void onCommentSuccess() {
        }

        /**
         * onLikeError and updateLikeState carry the list position so the view can change just that
         * one comment's row.
         */
        default void onLikeError(String errorMessage, int position) {
        }

        default void setCommentCount(int commentCount) {
        }

        default void showCommentMessage(String message) {
        }

        default void showComments(List<Comment> comments) {
        }

        /**
         * These three load-more callbacks report the outcome of fetching the next batch: more
         * loaded, nothing left, or a failure.
         */
        default void showLoadMoreComplete() {
        }

        default void showLoadMoreEnd() {
        }

        default void showLoadMoreFail() {
        }

        default void showNotice(String msg) {
        }

        default void showWarning(String msg) {
        }

        default void updateLikeState(boolean isLike, int position) {
        }
    }

    /**
     * Comments, replies and likes all go through this one model.
     */
    interface ResourceCommentModel extends IModel {
        Observable<BaseJson> addComment(String resourceId, String articleId, String comment);

        Observable<BaseJson> addReply(String resourceId, int resourceType, String comment);

        /**
         * Comments are paged by an offset, not a page number, and arrive wrapped in BaseResult.
         */
        Observable<BaseResult<Comment>> getComments(String resourceId, int type, int offset);

        /**
         * Like and unlike take the comment's id only, so undoing a like needs just that same id.
         */
        Observable<BaseJson> like(String commentId);

        Observable<BaseJson> unlike(String commentId);
    }
}
