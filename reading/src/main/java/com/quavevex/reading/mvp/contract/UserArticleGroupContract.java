/*
 * Declares the article group picker: the model pages the user's groups by user id and page,
 * fetches group details for an article and sends an ArticleGroupParm. The view shows the first
 * page, appends later pages and ends each load-more with finish, no more data or an error. After
 * an article is added, it gets back both the resource id and the article id.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.request.ArticleGroupParm;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import io.reactivex.Observable;
import java.util.List;

/**
 * 加入专刊: the user's article groups, paged, a new group made, and an article added to a group.
 */
public interface UserArticleGroupContract {

    /**
     * Every member has a default, so an implementation overrides only the callbacks it uses, and
     * getViewContext yields null otherwise.
     */
    interface UserArticleGroupView extends IView {
        default void addToGroup(String groupId) {
        }

        default void appendArticleGroups(List<SimpleResource> groups) {
        }

        default void finishLoadMore() {
        }

        default Context getViewContext() {
            return null;
        }

        default void showAddSuccess(String resourceId, String articleId) {
        }

        default void showArticleGroups(List<SimpleResource> groups) {
        }

        default void showError(String message) {
        }

        default void showLoadMoreError() {
        }

        default void showNoMoreData() {
        }
    }

    interface Model extends IModel {
        /**
         * Returns one page wrapped in BaseResult, and the page number goes to the model as given.
         */
        Observable<BaseResult<SimpleResource>> getArticleGroup(String userId, int page);

        Observable<BaseJson> getArticleGroupDetails(String articleId, String userId);

        Observable<BaseResource> getArticleGroupByParams(ArticleGroupParm parm);
    }
}
