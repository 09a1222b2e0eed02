/*
 * Flips the like state of one SimpleLike article through LikeApi with type code 1 and hands the
 * result to the attached LikeView. After detachView, any reply still in flight is ignored.
 */
package com.galleza.hulu.mine.presenter;

import android.app.Activity;

import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.like.SimpleLike;

/** Likes or unlikes an article of the liked list and tells the view how it ended. */
public class LikePresenter {
    private static final int TYPE_ARTICLE = 1;
    private LikeView view;

    public LikePresenter(Activity activity) {
    }

    public void attachView(LikeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void toggleLike(final SimpleLike like, final int position) {
        // Only an isLike of 1 counts as liked, so any other value sends a like request and the
        // view later receives true, with the same position so it can update that row.
        final boolean liked = like.getIsLike() == 1;
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) view.onLikeChanged(like, position, !liked);
            }

            @Override
            public void onError(ErrorMessage error) {
                // On failure only the server's message reaches the view, and the item's like state
                // is left as it was.
                if (view != null) view.showMessage(error.getMessage());
            }
        };
        if (liked) {
            LikeApi.unlike(TYPE_ARTICLE, like.getArticleId(), callback);
        } else {
            LikeApi.like(TYPE_ARTICLE, like.getArticleId(), callback);
        }
    }

    public interface LikeView {
        void onLikeChanged(SimpleLike like, int position, boolean isLike);

        void showMessage(String message);
    }
}
