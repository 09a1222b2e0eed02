/*
 * Fetches all folders a user created or favorited in a single request of up to 1000 and replaces
 * the inherited items with them. The type chosen in of fixes the path. load sends the user's id,
 * and onSuccess3 parses each entry into an ArticleCollection before swapping the list.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不带分页的实现，一次性返回所有数据
 */
public class UserFoldersRequest extends PagedRequest<ArticleCollection> {
    public static final int TYPE_CREATED = 0;
    public static final int TYPE_FAVORITED = 1;
    private String[] PATHS = {
            "userfolders?",
            "userfavoritefolders?"
    };
    private String path;

    private UserFoldersRequest(User user, int type) {
        this.user = user;
        // Types above the last index fall back to the created path, so type 5 uses userfolders?; a
        // negative type throws ArrayIndexOutOfBoundsException.
        path = PATHS[type > PATHS.length - 1 ? 0 : type];
    }

    public static UserFoldersRequest of(User user, int type) {
        return new UserFoldersRequest(user, type);
    }

    public User user;


    public void load() {
        // A call made while a request is pending returns at once without sending.
        if (isLoading())
            return;
        RequestParams params = new RequestParams();
        params.put("id", user.getUserID());
        params.put("take", String.valueOf(MAX_TAKE));
        requestWithQuery(params);
    }

    public static final int MAX_TAKE = 1000;

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            List<ArticleCollection> list = new ArrayList<>();
            JSONArray jList = response.getJSONArray("result");
            for (int i = 0; i < jList.length(); i++) {
                ArticleCollection one = new ArticleCollection();
                one.fromJson(jList.getJSONObject(i));
                list.add(one);
            }
            // The list is swapped only after all entries have parsed, and an empty result still
            // reports STATE_OK, never STATE_EMPTY.
            getItems().clear();
            getItems().addAll(list);
            state = STATE_OK;
        } catch (JSONException e) {
            state = STATE_ERROR;
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return path;
    }
}
