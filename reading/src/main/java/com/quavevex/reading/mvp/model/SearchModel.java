/*
 * Serves the search screen's data. Search history is read, cleared and inserted through the Room
 * SearchHistoryDao, which is fetched once from MyRoomDatabase when the model is built. Keyword
 * suggestions come from SearchApi as a network Observable. onDestroy drops the DAO reference, so
 * every history method has to be called before that point.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.app.MyRoomDatabase;
import com.quavevex.reading.mvp.contract.SearchContract;
import com.quavevex.reading.mvp.model.api.service.SearchApi;
import com.quavevex.reading.mvp.model.dao.SearchHistoryDao;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.database.SearchHistory;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * 搜索Model
 */
@com.jess.arms.a.c.b_2
public class SearchModel extends BaseModel implements SearchContract.SearchModel {

    private SearchHistoryDao historyDao;

    @Inject
    public SearchModel(IRepositoryManager repositoryManager, MyRoomDatabase database) {
        super(repositoryManager);
        this.historyDao = database.getSearchHistoryDao();
    }

    @Override
    public Maybe<List<SearchHistory>> getSearchHistories() {
        return historyDao.queryAll();
    }

    @Override
    public Maybe<Void> clearSearchHistories() {
        return historyDao.deleteAll();
    }

    @Override
    public Maybe<Long> saveSearchHistory(SearchHistory history) {
        return historyDao.insert(history);
    }

    @Override
    public Observable<List<SearchKeyword>> searchKeywords(String keyword) {
        // Requests page 0 with at most 10 keywords and keeps only the items list from the
        // BaseResult envelope. A null list cannot pass through RxJava 2 map, so it would end the
        // stream with NullPointerException.
        return mRepositoryManager.a(SearchApi.class)
                .searchKeywords(keyword, 0, 10)
                .map(SearchModel::extractItems);
    }

    private static List extractItems(BaseJson json) throws Exception {
        return ((BaseResult) json.getResult()).getItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any history call fails with NullPointerException instead of reaching the
        // database.
        this.historyDao = null;
    }
}
