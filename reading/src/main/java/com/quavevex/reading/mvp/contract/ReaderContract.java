/*
 * Declares the MVP pair for the article reader. The model fetches an ArticleResource and raw
 * related and resource pages, reads and writes the Publisher row, and loads and saves a
 * ReadArticle by article id. The view restores the scroll progress for an article and updates the
 * favourite flag, the theme from the publisher's logo and colour, and the toolbar.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.database.ReadArticle;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.quavevex.reading.mvp.model.entity.resource.book.BookResource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * 阅读: an article with its publisher's header (kept in the database), the reading place (kept in the database), and marking it a favourite.
 */
public interface ReaderContract {

    /**
     * Every member is an empty default and getViewContext returns null unless it is overridden.
     */
    interface View extends IView {
        default Context getViewContext() {
            return null;
        }

        default void restoreScroll(String articleId, int progress) {
        }

        default void updateFavorite(boolean isFav, String articleId) {
        }

        default void updateTheme(String id, int resourceType, String logoUrl, int width, int height, String title, String backgroundColor) {
        }

        default void updateToolbar(SimpleResourceItem article, BookResource resource) {
        }

        default void showError(String message) {
        }
    }

    interface Model extends IModel {
        Observable<ArticleResource> fetchArticle(String articleId);

        Observable<BaseJson> fetchArticleResources(String articleId);

        Observable<BaseJson> fetchArticleRelated(String articleId);

        Single<Publisher> loadPublisher(String pid);

        Maybe<Long> savePublisher(Publisher publisher);

        Maybe<Integer> updatePublisher(Publisher publisher);

        /**
         * Single yields the stored ReadArticle or an error. saveReadArticle returns a Maybe that
         * may complete with no value.
         */
        Single<ReadArticle> loadReadArticle(String articleId);

        Maybe<Long> saveReadArticle(ReadArticle readArticle);
    }
}
