/*
 * Serves the reader screen. It fetches an article through the article comment service, returns the
 * raw responses of the resource service's collect and uncollect calls, and reads and writes two
 * local tables, publishers and read articles. The DAOs for those tables are taken from the
 * database once in the constructor. onDestroy clears every field, so no method that touches them
 * may be called afterwards.
 */
package com.quavevex.reading.mvp.model;

import com.google.gson.Gson;
import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.ReaderContract;
import com.quavevex.reading.mvp.model.api.service.ArticleCommentApi;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.dao.ReadArticleDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.database.ReadArticle;
import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class ReaderModel extends BaseModel implements ReaderContract.Model {

    private Gson gson;
    private PublisherDao publisherDao;
    private ReadArticleDao readArticleDao;

    @Inject
    public ReaderModel(IRepositoryManager repositoryManager, Gson gson, MyRoomDatabase appDatabase) {
        super(repositoryManager);
        this.gson = gson;
        this.publisherDao = appDatabase.getPublisherDao();
        this.readArticleDao = appDatabase.getReadArticleDao();
    }

    @Override
    public Observable<ArticleResource> fetchArticle(String articleId) {
        return mRepositoryManager.obtainRetrofitService(ArticleCommentApi.class)
                .getArticle(articleId)
                .map(json -> {
                    return extractArticle(json);
                });
    }

    /**
     * Unwraps the envelope so the subscriber receives the ArticleResource; a null result becomes
     * onError because map cannot emit null.
     */
    private static ArticleResource extractArticle(BaseJson<ArticleResource> json) throws Exception {
        return json.getResult();
    }

    @Override
    public Observable<BaseJson> fetchArticleResources(String articleId) {
        // Returns the unparsed response of collect for the article, with 5 as the second argument
        // on every call.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .collect(articleId, 5);
    }

    @Override
    public Observable<BaseJson> fetchArticleRelated(String articleId) {
        // Mirrors fetchArticleResources but calls uncollect, again with 5 as the second argument.
        return mRepositoryManager.obtainRetrofitService(ResourceService.class)
                .uncollect(articleId, 5);
    }

    @Override
    public Single<Publisher> loadPublisher(String pid) {
        // A Single has no empty outcome, so a pid with no stored row can only reach the caller as
        // an error.
        return publisherDao.getById(pid);
    }

    @Override
    public Maybe<Long> savePublisher(Publisher publisher) {
        return publisherDao.insert(publisher);
    }

    @Override
    public Maybe<Integer> updatePublisher(Publisher publisher) {
        return publisherDao.update(publisher);
    }

    @Override
    public Single<ReadArticle> loadReadArticle(String articleId) {
        // As with loadPublisher, an article id with no stored row can surface only as an error
        // from the Single.
        return readArticleDao.getById(articleId);
    }

    @Override
    public Maybe<Long> saveReadArticle(ReadArticle readArticle) {
        return readArticleDao.insert(readArticle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DAO fields are read as soon as a load or save method is called, so a call after
        // onDestroy throws NullPointerException at the call site itself, not inside a stream.
        this.publisherDao = null;
        this.readArticleDao = null;
        this.gson = null;
    }
}
