/*
 * Fetches the articles of one folder twenty at a time and keeps them, in order, in the inherited
 * item list. loadPage turns a 1-based page number into an offset query and sends it through
 * PagedRequest; the matching answer reaches onSuccess3, which reads the stored page to choose
 * between replacing and appending, then reports a state to the listener.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.ArticleShare;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderArticlesRequest extends PagedRequest<ArticleShare> {
    public static final int PAGE_SIZE = 20;
    private ArticleCollection folder;

    public FolderArticlesRequest(ArticleCollection folder) {
        this.folder = folder;
    }

    /**
     * A call made while a request is pending is dropped and page stays unchanged. The offset is
     * PAGE_SIZE times (page - 1), so page 3 sends start=40 and take=20.
     */
    public void loadPage(int page) {
        if (isLoading())
            return;
        this.page = page;
        RequestParams params = new RequestParams();
        params.put("folderId", folder.getId());
        params.put("start", String.valueOf(PAGE_SIZE * (page - 1)));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            List<ArticleShare> list = new ArrayList<>();
            JSONArray jArticles = response.getJSONArray("result");
            for (int i = 0; i < jArticles.length(); i++) {
                ArticleShare share = new ArticleShare();
                share.fromJson(jArticles.getJSONObject(i));
                list.add(share);
            }
            // Items are touched only after the whole array has parsed, so a JSONException leaves
            // the list as it was. Page 1 replaces the list; a later empty page keeps it and
            // reports STATE_NO_MORE.
            if (page == 1) {
                getItems().clear();
                getItems().addAll(list);
                state = list.size() == 0 ? STATE_EMPTY : STATE_OK;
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
        return "folder/articles?";
    }
}
