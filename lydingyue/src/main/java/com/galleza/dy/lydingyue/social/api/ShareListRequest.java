/*
 * Loads a feed of share items ten at a time from a configurable path, by pull direction and a
 * starting item id. loadWithId builds the query and remembers pullType. onSuccess3 parses the
 * result through ShareListItemCache and uses total and pullType to decide whether to prepend,
 * append or replace the inherited items, then reports the state to the listener.
 */
package com.galleza.dy.lydingyue.social.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.cache.ShareListItemCache;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareListRequest extends PagedRequest<ShareListItem> {
    public static final int PAGE_SIZE = 10;
    private ShareListItemCache parser = ShareListItemCache.getInstance();
    private String pullType;
    private String path;

    public void loadPage(String pullType, String startId) {
        loadWithId(null, pullType, startId);
    }

    /**
     * Null or empty arguments are left out of the query. pullType is stored before sending, even
     * when requestWithQuery drops the call, so an answer still pending is read with the new
     * direction.
     */
    public void loadWithId(String id, String pullType, String startId) {
        this.pullType = pullType;
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(id))
            params.put("id", id);
        if (!TextUtils.isEmpty(pullType))
            params.put("pulltype", pullType);
        if (!TextUtils.isEmpty(startId))
            params.put("startid", startId);
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            List<ShareListItem> list = new ArrayList<ShareListItem>();
            JSONArray jList = response.getJSONArray("result");
            for (int i = 0; i < jList.length(); i++) {
                list.add(parser.parseItem(jList.getJSONObject(i)));
            }
            DebugLog.debugLog("size", "" + list.size());
            int total = response.getInt("total");
            // An empty answer leaves the items untouched: pulling up reports STATE_NO_MORE, and
            // anything else reports STATE_EMPTY.
            if (total == 0 || list == null || list.size() == 0) {
                if (PULL_UP.equals(pullType))
                    state = STATE_NO_MORE;
                else state = STATE_EMPTY;
            } else {
                // With a total of 8 and pull down, the 8 items go in front of the list. With a
                // total of 25 and pull down, or with no direction, the page replaces the list.
                // Pulling up appends.
                if (total <= PAGE_SIZE && PULL_DOWN.equals(pullType)) {
                    getItems().addAll(0, list);
                    state = STATE_OK;
                } else if (PULL_UP.equals(pullType)) {
                    state = STATE_APPENDED;
                    getItems().addAll(list);
                } else {
                    getItems().clear();
                    getItems().addAll(list);
                    state = STATE_OK;
                }
            }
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
        state = STATE_CANCELLED;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * The path must be set before loading; a null path is joined into the URL as the text null.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected String getPath() {
        return path;
    }
}
