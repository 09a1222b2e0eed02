/*
 * Flips the like state of one Audio through LikeApi with type code 2 and reports the outcome to
 * the attached AudioLikeView. attachView must come before toggleLike for results to show, and
 * after detachView any reply that arrives is dropped.
 */
package com.galleza.hulu.mine.presenter;

import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.Audio;

/** Likes or unlikes an audio of the liked list and tells the view how it ended. */
public class AudioLikePresenter {
    private static final int TYPE_AUDIO = 2;
    private AudioLikeView view;

    /**
     * The activity argument is not kept.
     */
    public AudioLikePresenter(BaseActivity activity) {
    }

    public void attachView(AudioLikeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void toggleLike(final Audio audio, final int position) {
        // The state is read before the request, so onSuccess reports its inverse: an audio with
        // isLike 1 is unliked and the view receives false, and any other value is liked and the
        // view receives true.
        final boolean liked = audio.getIsLike() == 1;
        ApiCallback<String> callback = new ApiCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (view != null) view.onLikeChanged(audio, position, !liked);
            }

            @Override
            public void onError(ErrorMessage error) {
                if (view != null) view.showMessage(error.getMessage());
            }
        };
        if (liked) {
            LikeApi.unlike(TYPE_AUDIO, audio.getArticleId(), callback);
        } else {
            LikeApi.like(TYPE_AUDIO, audio.getArticleId(), callback);
        }
    }

    public interface AudioLikeView {
        void onLikeChanged(Audio audio, int position, boolean isLike);

        void showMessage(String message);
    }
}
