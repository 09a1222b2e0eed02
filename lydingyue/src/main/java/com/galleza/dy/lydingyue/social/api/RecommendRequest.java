/*
 * Fetches recommended collections page by page as CollectionDetail items. loadPage records the
 * page and sends type, start and take through the base class's GET. The matching response handler
 * then calls onSuccess3 or onFailure3, which parse the "result" array into the shared items list,
 * set state and pass a state code to the listener. A loadPage call made while a request is loading
 * does nothing.
 */
package com.galleza.dy.lydingyue.social.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.cache.UserCache;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendRequest extends PagedRequest<CollectionDetail> {
    private int type;
    public static final int PAGE_SIZE = 20;

    /**
     * type is sent as the "type" query value.
     */
    public RecommendRequest(int type) {
        this.type = type;
    }

    public void loadPage(int pageIndex) {
        // Checked before page is written, so a dropped call cannot change the page that the
        // pending response's onSuccess3 uses to choose between replace and append.
        if (isLoading())
            return;
        this.page = pageIndex;
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        // page is 1-based: page 2 gives start 20, take 20.
        params.put("start", String.valueOf(PAGE_SIZE * (pageIndex - 1)));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {

        // Built fully before items change, so a JSON error leaves the current items intact.
        List<CollectionDetail> list = new ArrayList<>();
        try {
            JSONArray jList = response.getJSONArray("result");
            for (int i = 0; i < jList.length(); i++) {
                JSONObject jObject = jList.getJSONObject(i);
                CollectionDetail detail = new CollectionDetail();

                detail.setOwner(UserCache.getInstance().parseUserWithMode(jObject.getJSONObject("user"), 2));
                // Each result gets its own new ArticleCollection, filled from the item's keys; a
                // missing key throws JSONException and ends parsing of this page.
                detail.setCollection(new ArticleCollection());
                detail.getCollection().setName(jObject.getString("name"));
                detail.getCollection().setId(jObject.getString("folderId"));
                detail.getCollection().setIntro(jObject.getString("intro"));
                detail.getCollection().setCoverImage(jObject.getString("coverImage"));
                detail.getCollection().setSelected(jObject.getInt("isFavorite") == 1);


                list.add(detail);


            }

            // Page 1 replaces the list, or clears it and reports EMPTY. Later pages append, or
            // report NO_MORE with the items kept.
            if (page == 1 && list.size() > 0) {
                getItems().clear();
                getItems().addAll(list);
                state = STATE_OK;
            } else if (page == 1 && list.size() == 0) {
                getItems().clear();
                state = STATE_EMPTY;
            } else if (list.size() == 0) {
                // An empty later page leaves page at the requested index even though nothing was
                // added.
                state = STATE_NO_MORE;
            } else {
                getItems().addAll(list);
                state = STATE_APPENDED;
            }
        } catch (JSONException e) {
            state = STATE_ERROR;
            e.printStackTrace();
        } finally {
            // Runs on both paths, so a parse error also reaches the listener, as STATE_ERROR.
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // state is not updated here, so getState still returns the previous result; every failing
        // status is reported as STATE_ERROR.
        if (listener != null) {
            listener.onStateChanged(STATE_ERROR);
        }
    }

    @Override
    protected String getPath() {
        // Ends with "?" because the base class appends the parameters directly.
        return "recommends?";
    }
}
