/*
 * Pages through articles of one of two fixed groups from group/articles?, choosing the group by
 * the type given at construction. loadPage maps that type to a group id and sends it with
 * start/take offsets. Any type other than TYPE_ALTERNATE selects the default group. onSuccess3
 * parses the result array into ArticleItems, replacing the items on page 1 and appending them on
 * later pages, and reports the resulting state to the listener when one is set.
 */
package com.galleza.dy.lydingyue.home.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.home.json.HomeJsonParser;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupArticleRequest extends PagedRequest<ArticleItem>{
    private int pageSize;
    private int groupType;

    /**
     * Selector values for the constructor's type argument.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;

    public GroupArticleRequest(int pageSize, int type) {
        this.pageSize = pageSize;
        this.groupType = type;
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadPage(int page) {
        // The page is stored before the request, because onSuccess3 reads it to decide between
        // replacing and appending.
        this.page = page;
        String groupId = "";
        switch (groupType) {
            case TYPE_ALTERNATE:
                groupId = "57d7cecf67f3560057f0ea22";

                break;
            case TYPE_DEFAULT:
            default:
                groupId = "57df5d92c4c97100612f404b";
                break;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // For example, page 2 with pageSize 20 sends start 20 and take 20.
        params.put("start", String.valueOf((page - 1) * pageSize));
        params.put("take", String.valueOf(pageSize));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {

        try {

            JSONArray result = response.getJSONArray("result");
            ArrayList<ArticleItem> items = HomeJsonParser.parseArticleItems(result);
            // States: 1 for a filled first page, 2 for an empty first page, 4 for an empty later
            // page, 3 for an append, and 0 on a JSON error.
            if (page == 1 && items.size() > 0) {
                getItems().clear();
                getItems().addAll(items);
                this.state = 1;
            } else if (page == 1 && items.size() == 0) {
                getItems().clear();
                this.state = 2;
            } else if (items.size() == 0) {
                this.state = 4;
            } else {
                getItems().addAll(items);
                this.state = 3;
            }
        } catch (JSONException e) {
            this.state = 0;
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }




    }


    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A network or HTTP failure reports state 0 and keeps the current items.
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }
    @Override
    protected String getPath() {
        return "group/articles?";
    }
}
