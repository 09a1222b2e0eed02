/*
 * Loads free recommended resources as pages of BookInfo from recommend/resources/free?, using
 * start/take offsets. loadFirstPage sends start 0 directly, which equals what loadPage(1) would
 * send. onSuccess3 replaces the items on page 1, appends them on later pages, and sets state 1 to
 * 4, or 0 on a JSON error. onFailure3 reports 0 without touching the items or the state field.
 */
package com.galleza.dy.lydingyue.home.api;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.home.json.HomeJsonParser;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeResourceRequest extends PagedRequest<BookInfo>{
    /**
     * Default page size; loadFirstPage and loadPage send the constructor's pageSize.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Number of rows requested per page, fixed at construction.
     */
    private int pageSize;

    public FreeResourceRequest(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadFirstPage() {

        // Setting page to 1 before the request makes onSuccess3 clear and replace the items
        // instead of appending to them.
        page = 1;

        RequestParams params = new RequestParams();


        params.put("start", String.valueOf(0));
        params.put("take", String.valueOf(pageSize));
        requestWithQuery(params);
    }
    public void loadPage(int page) {
        this.page = page;

        RequestParams params = new RequestParams();


        // Page 2 sends start pageSize, take pageSize, matching the constructor's pageSize.
        params.put("start", String.valueOf((page - 1) * pageSize));
        params.put("take", String.valueOf(pageSize));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {

        try {

            JSONArray result = response.getJSONArray("result");
            List<BookInfo> items = HomeJsonParser.parseBookInfos(result);
            // States: 1 for a filled first page, 2 for an empty first page, 4 for an empty later
            // page, 3 for a later page appended, and 0 below on a parse error.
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
            // Running in finally, this reports the state even when parsing threw.
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }




    }


    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // A failed request leaves the items and the state field as they were and only reports 0.
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }
    @Override
    protected String getPath() {
        return "recommend/resources/free?";
    }

}
