/*
 * Splits an article group's page into a view and a model. Apart from getViewContext, every view
 * method has an empty default, so each kind of group page implements only the callbacks it shows.
 * The model has one fetch per group kind, each taking an id and a page. It also has paged fetches
 * for the group's items, related resources and comments, plus paired follow/unfollow and
 * like/unlike calls keyed by an id and an int type. Every result comes back as an RxJava
 * Observable.
 */
package com.quavevex.reading.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.CoverArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.EditorArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.TagArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.UserArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;

import java.util.List;

import io.reactivex.Observable;

/**
 * 专刊: an article group (a cover story, an editor's topic, a user's special, a tag), its
 * articles and related resources, paged, and following or liking it. Each page shows only its
 * part; the rest is ignored.
 */
public interface GroupArticleContract {

    interface GroupArticleView extends IView {
        /**
         * This is the only abstract method, so every implementing page must supply a context.
         */
        Context getViewContext();

        /** The group itself. */
        default void showResource(SimpleResource resource) {
        }

        /**
         * The generic type lets a page pass a list of any SimpleResourceItem subtype without
         * casting. setArticles replaces the list shown, and addArticles below extends it.
         */
        default <T extends SimpleResourceItem> void setArticles(List<T> articles) {
        }

        default <T extends SimpleResourceItem> void addArticles(List<T> articles) {
        }

        /**
         * showResources fills the list of related resources and showMoreResources adds to it,
         * mirroring the article pair above.
         */
        default void showResources(List<SimpleResource> resources) {
        }

        default void showMoreResources(List<SimpleResource> resources) {
        }

        default void showLoadError() {
        }

        /**
         * These three callbacks report how fetching the next page ended: loaded, no more pages, or
         * failed.
         */
        default void onLoadMoreComplete() {
        }

        default void onLoadMoreEnd() {
        }

        default void onLoadMoreFail() {
        }

        /**
         * After a follow or like call, these report the resulting state to the view.
         */
        default void updateFollowState(boolean following) {
        }

        default void setFavoriteState(boolean favorite) {
        }
    }

    /**
     * The fetchCover, fetchUser, fetchEditor and fetchTag group methods each return their own
     * group class for a given page; the tag fetch takes a tag id instead of a group id.
     */
    interface Model extends IModel {
        Observable<CoverArticleGroup> fetchCoverGroup(String groupId, int page);

        Observable<UserArticleGroup> fetchUserGroup(String groupId, int page);

        Observable<EditorArticleGroup> fetchEditorGroup(String groupId, int page);

        Observable<TagArticleGroup> fetchTagGroup(String tagId, int page);

        /**
         * Each undo call takes the same id and type pair as the matching follow or like call.
         */
        Observable<BaseJson> followGroup(String id, int type);

        Observable<BaseJson> unfollowGroup(String id, int type);

        Observable<BaseJson> likeGroup(String id, int type);

        Observable<BaseJson> unlikeGroup(String id, int type);

        /**
         * The group's comments, items and resources are fetched page by page, each wrapped in
         * BaseResult.
         */
        Observable<BaseResult<ResourceItemComment>> fetchGroupComments(String groupId, int page);

        Observable<BaseResult<SimpleResourceItem>> fetchGroupItems(String groupId, int page);

        Observable<BaseResult<SimpleResource>> fetchGroupResources(String groupId, int page);
    }
}
