/*
 * Pages through cover groups from the groups? path with type "2", turning page numbers into
 * start/take offsets. loadPage records the page before sending, so onSuccess3 can tell a first
 * page, which replaces the list, from later pages, which append. Each parsed response sets a state
 * code and reports it to the listener. A failed request reports 0.
 */
package com.galleza.dy.lydingyue.home.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.home.json.HomeJsonParser;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCoverRequest extends PagedRequest<ChooseCover>{
    private int pageSize;

    public ChooseCoverRequest(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    public void loadPage(int page) {
        this.page = page;

        RequestParams params = new RequestParams();
        params.put("type","2");
        // Page numbers start at 1. For example, page 3 with pageSize 10 sends start 20 and take
        // 10.
        params.put("start", String.valueOf((page - 1) * pageSize));
        params.put("take", String.valueOf(pageSize));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {

        try {

            JSONArray result = response.getJSONArray("result");
            List<ChooseCover> items = HomeJsonParser.parseChooseCovers(result);
            // State codes are 1 for a first page with data, 2 for an empty first page, 4 for an
            // empty later page and 3 for an appended later page. A JSON error gives 0.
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
            // Because this runs in finally, the listener also hears state 0 after a JSON error.
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }




    }


    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }
    @Override
    protected String getPath() {
        return "groups?";
    }
}
