/*
 * Loads an article group and its related data for the group screen, and sends follow and like
 * toggles. Four group fetches hit the same getArticleGroup call and differ only in the type Gson
 * parses the response into, so the caller picks the method that matches the group kind it expects.
 * Comments, items and resources come from ArticleGroupApi in pages of pageSize. Raw JSON responses
 * are parsed with the injected Gson, which A_ clears, so no fetch that parses should be subscribed
 * after A_.
 */
package com.quavevex.reading.mvp.model;

import com.quavevex.reading.mvp.contract.GroupArticleContract;
import com.quavevex.reading.mvp.model.api.service.ArticleGroupApi;
import com.quavevex.reading.mvp.model.api.service.ResourceService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.CoverArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.EditorArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.TagArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.articleGroup.UserArticleGroup;
import com.quavevex.reading.mvp.model.entity.resource.dynamic.ResourceItemComment;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@com.jess.arms.a.c.b_2
public class GroupArticleModel extends BaseModel implements GroupArticleContract.Model {
    /**
     * Items per request for the comment, item and resource lists; the group fetches send only a
     * page and no size.
     */
    private static final int pageSize = 10;
    /**
     * Used by every parse step below; set once by injection and nulled in A_.
     */
    private com.google.gson.Gson gson;

    @Inject
    public GroupArticleModel(com.jess.arms.integration.IRepositoryManager repositoryManager, com.google.gson.Gson gson) {
        super(repositoryManager);
        this.gson = gson;
    }

    @Override
    public Observable<CoverArticleGroup> fetchCoverGroup(String groupId, int page) {
        // The service emits untyped items, and each is cast to JsonObject before parsing, so an
        // item of any other type fails the stream with a ClassCastException.
        return a.a(ResourceService.class).getArticleGroup(groupId,page).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseCoverGroup((com.google.gson.JsonObject)o);
            }

            public CoverArticleGroup parseCoverGroup(com.google.gson.JsonObject element) throws Exception {
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseJson<CoverArticleGroup>, which erasure would otherwise lose, so Gson builds
                // the nested result as the right class; only that result, not the envelope around
                // it, reaches the subscriber.
                BaseJson<CoverArticleGroup> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<CoverArticleGroup>>() {}.getType());
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<UserArticleGroup> fetchUserGroup(String groupId, int page) {
        // Same request as fetchCoverGroup; only the target type differs, so the same kind of JSON
        // is read as a user group.
        return a.a(ResourceService.class).getArticleGroup(groupId,page).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseUserGroup((com.google.gson.JsonObject)o);
            }

            public UserArticleGroup parseUserGroup(com.google.gson.JsonObject element) throws Exception {
                BaseJson<UserArticleGroup> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<UserArticleGroup>>() {}.getType());
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<EditorArticleGroup> fetchEditorGroup(String groupId, int page) {
        // Editor variant of the same request, parsed into EditorArticleGroup.
        return a.a(ResourceService.class).getArticleGroup(groupId,page).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseEditorGroup((com.google.gson.JsonObject)o);
            }

            public EditorArticleGroup parseEditorGroup(com.google.gson.JsonObject element) throws Exception {
                BaseJson<EditorArticleGroup> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<EditorArticleGroup>>() {}.getType());
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<TagArticleGroup> fetchTagGroup(String tagId, int page) {
        // Passes tagId to the same getArticleGroup endpoint that the other three call with a group
        // id.
        return a.a(ResourceService.class).getArticleGroup(tagId,page).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseTagGroup((com.google.gson.JsonObject)o);
            }

            public TagArticleGroup parseTagGroup(com.google.gson.JsonObject element) throws Exception {
                BaseJson<TagArticleGroup> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<TagArticleGroup>>() {}.getType());
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<BaseJson> followGroup(String id, int type) {
        // Follow, unfollow, like and unlike emit the raw BaseJson envelope, so callers read the
        // server's status from it themselves; type is forwarded unchanged.
        return a.a(ResourceService.class).followGroup(id,type);
    }

    @Override
    public Observable<BaseJson> unfollowGroup(String id, int type) {
        return a.a(ResourceService.class).unfollowGroup(id,type);
    }

    @Override
    public Observable<BaseJson> likeGroup(String id, int type) {
        return a.a(ResourceService.class).likeGroup(id,type);
    }

    @Override
    public Observable<BaseJson> unlikeGroup(String id, int type) {
        return a.a(ResourceService.class).unlikeGroup(id,type);
    }

    @Override
    public Observable<BaseResult<ResourceItemComment>> fetchGroupComments(String groupId, int page) {
        // Asks for pageSize comments per page, so for page 2 the request carries groupId, 2 and
        // 10.
        return a.a(ArticleGroupApi.class).getComments(groupId,page,pageSize).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return parseComments((com.google.gson.JsonObject)o);
            }

            public BaseResult<ResourceItemComment> parseComments(com.google.gson.JsonObject element) throws Exception {
                // Three nested generic levels here: envelope, page wrapper and comment item. The
                // page wrapper is returned as parsed, with no check on its item list.
                BaseJson<BaseResult<ResourceItemComment>> baseJson = gson.fromJson(element, new com.google.gson.reflect.TypeToken<BaseJson<BaseResult<ResourceItemComment>>>() {}.getType());
                return baseJson.getResult();
            }
        });
    }

    @Override
    public Observable<BaseResult<SimpleResourceItem>> fetchGroupItems(String groupId, int page) {
        // This endpoint already yields typed envelopes, so no Gson step is needed and the map only
        // unwraps getResult(); fetchGroupResources below works the same way.
        return a.a(ArticleGroupApi.class).getResourceItems(groupId,page,pageSize).map(json -> json.getResult());
    }

    @Override
    public Observable<BaseResult<SimpleResource>> fetchGroupResources(String groupId, int page) {
        return a.a(ArticleGroupApi.class).getResources(groupId,page,pageSize).map(json -> json.getResult());
    }

    /**
     * Runs the base cleanup first, then drops the Gson reference; the parse step of any stream
     * still running after this would dereference null.
     */
    @Override
    public void A_() {
        super.A_();
        this.gson = null;
    }
}
