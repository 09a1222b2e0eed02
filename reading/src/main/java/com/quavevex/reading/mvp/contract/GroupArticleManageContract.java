package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

import io.reactivex.Observable;

/**
 * 专刊管理: the articles of a user's article group, moved to another place or taken out.
 */
public interface GroupArticleManageContract {

    interface ArticleManageView extends IView {
        Context getViewContext();

        void showResources(List<SimpleResourceItem> resources);

        /** The group has no articles. */
        void showEmpty(String message);

        void showErrorMessage(String message);

        /** An article was moved. */
        void onCommitFinished();

        /** Articles were taken out of the group. */
        void onDeleteDone();

        void showFailureMessage(String message);
    }

    interface GroupArticleModel extends IModel {
        Observable<List<SimpleResourceItem>> getResources(String groupId, int resourceType);

        /** Moves the article between the two articles that are to be before and after it. */
        Observable<BaseJson> updateArticles(String prevId, String articleId, String nextId);

        /** Takes one article out of the group. */
        Observable<BaseJson> updateArticleStatus(String groupId, String articleId);

        /** Takes the articles out of the group. */
        Observable<BaseJson> batchUpdateStatus(String groupId, List<String> articleIds);
    }
}
