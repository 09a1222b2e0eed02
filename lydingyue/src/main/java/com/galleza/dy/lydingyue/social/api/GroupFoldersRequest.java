/*
 * Loads the folders of one group, twenty per page, as CollectionDetail entries that pair an owner
 * with a newly built ArticleCollection. load always starts at page 1 with offset 0 and sends
 * through PagedRequest. onSuccess3 parses the whole array into a local list, then replaces, clears
 * or appends the inherited items depending on the page and the list size, and reports the
 * resulting state to the listener.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.social.modal.Topic;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFoldersRequest extends PagedRequest<CollectionDetail>{
    public static final int PAGE_SIZE = 20;

    public void load(Topic topic) {
        // Resetting page to 1 makes onSuccess3 replace rather than append, and gives start = 20 ×
        // 0 = 0.
        page = 1;
        RequestParams params = new RequestParams();
        params.put("groupId", topic.getId());
        params.put("start", String.valueOf(PAGE_SIZE * (page - 1)));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {

        List<CollectionDetail> list = new ArrayList<>();
        try {
            DebugLog.debugLog("请求成功2", response.getString("result"));
            JSONArray jList = response.getJSONArray("result");
            for (int i = 0; i < jList.length(); i++) {
                JSONObject jObject = jList.getJSONObject(i);
                CollectionDetail detail = new CollectionDetail();

                detail.setOwner(UserCache.getInstance().parseUserWithMode(jObject.getJSONObject("user"), 2));
                // Each entry gets its own ArticleCollection, so nothing is shared with folders
                // held elsewhere; an isFavorite of 1 marks it selected.
                detail.setCollection(new ArticleCollection());
                detail.getCollection().setName(jObject.getString("name"));
                detail.getCollection().setId(jObject.getString("folderId"));
                detail.getCollection().setIntro(jObject.getString("intro"));
                detail.getCollection().setCoverImage(jObject.getString("coverImage"));
                detail.getCollection().setSelected(jObject.getInt("isFavorite") == 1);

                list.add(detail);


            }

            // Items change only after every entry has parsed. On page 1 an empty answer clears the
            // list and reports STATE_EMPTY; on a later page it keeps the list and reports
            // STATE_NO_MORE.
            if (page == 1 && list.size() > 0) {
                getItems().clear();
                getItems().addAll(list);
                state = STATE_OK;
            } else if (page == 1 && list.size() == 0) {
                getItems().clear();
                state = STATE_EMPTY;
            } else if (list.size() == 0) {
                state = STATE_NO_MORE;
            } else {
                getItems().addAll(list);
                state = STATE_APPENDED;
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
        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        return "group/folders?";
    }
}
