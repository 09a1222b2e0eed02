package com.quavevex.reading.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.common.ShortUrl;
import io.reactivex.Observable;

/**
 * 书摘分享: the short link of an article for a shared excerpt.
 */
public interface ReaderBookmarkContract {

    interface ReaderBookmarkContractView extends IView {
        default void showShortUrl(String shortUrl) {
        }
    }

    interface ReaderBookmarkContractModel extends IModel {
        Observable<ShortUrl> fetchShortUrl(String articleId);
    }
}
