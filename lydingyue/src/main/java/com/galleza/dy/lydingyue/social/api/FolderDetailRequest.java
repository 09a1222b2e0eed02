/*
 * Loads the header data of one folder (favorites count, favoriting users, creator and descriptive
 * fields) in a single unpaged GET and keeps it in detail. forFolder hands out one shared request
 * per folder for as long as someone holds it, so callers asking for the same folder share one
 * detail. load sends the request, and onSuccess3 fills detail and writes the folder's own fields
 * back onto the folder object given to forFolder.
 */
package com.galleza.dy.lydingyue.social.api;

import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.social.modal.MinUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderDetailRequest extends PagedRequest<CollectionDetail> {
    public ArticleCollection folder;

    public CollectionDetail detail;

    public CollectionDetail getDetail() {
        return detail;
    }

    private FolderDetailRequest(ArticleCollection folder) {
        this.folder = folder;
    }

    /**
     * Both keys and values are weak. An entry disappears once the folder is no longer referenced
     * elsewhere, and a request nobody holds can be collected, after which forFolder builds a new
     * one.
     */
    private static WeakHashMap<ArticleCollection, WeakReference<FolderDetailRequest>> instances;

    public static FolderDetailRequest forFolder(ArticleCollection folder) {
        if (instances == null)
            instances = new WeakHashMap<>();
        WeakReference<FolderDetailRequest> ref = instances.get(folder);
        FolderDetailRequest ret = ref == null ? null : ref.get();
        if (ret == null) {
            ret = new FolderDetailRequest(folder);
            instances.put(folder, new WeakReference<>(ret));
        }
        return ret;
    }

    /**
     * No parameters are passed, so the URL is just the path folder/<id>. A call made while a
     * request is pending is dropped by requestWithQuery.
     */
    public void load() {
        // 当前只支持一次性加载，不分页
        requestWithQuery(null);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            // The same detail object is reused across loads, so its holders see the new values. If
            // a key is missing, the fields set before it keep their new values.
            if (detail == null) detail = new CollectionDetail();
            detail.setCount(response.getInt("favoritesCount"));
            List<MinUser> followers = new ArrayList<>();
            JSONArray jFollowers = response.getJSONArray("favoritesUsers");
            for (int i = 0; i < jFollowers.length(); i++) {
                followers.add(UserCache.getInstance().parseUserWithMode( jFollowers.getJSONObject(i), 2));
            }
            detail.setOwner(UserCache.getInstance().parseUserWithMode(response.getJSONObject("creator"), 2));
            detail.setMembers(followers);
            // The collection is the folder given to forFolder, so these setters change that shared
            // object; an isFavorite of 1 marks it selected.
            detail.setCollection(folder);
            detail.getCollection().setName(response.getString("name"));
            detail.getCollection().setIntro(response.getString("intro"));
            detail.getCollection().setCoverImage(response.getString("coverImage"));
            detail.getCollection().setSelected(response.getInt("isFavorite") == 1);
        } catch (JSONException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onStateChanged(STATE_ERROR);
            }
            return;
        }
        // Reported as STATE_OK only when every key was parsed; a parsing failure is reported as
        // STATE_ERROR above.
        if (listener != null) {
            listener.onStateChanged(STATE_OK);
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (listener != null) {
            // 状态码 500 视为找不到该合集
            if (statusCode == 500)
                listener.onStateChanged(STATE_EMPTY);
            else listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return "folder/" + folder.getId();
    }
}
