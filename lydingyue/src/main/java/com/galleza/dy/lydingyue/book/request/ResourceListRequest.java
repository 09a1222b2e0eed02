/*
 * Loads lists of books for one resource type from the recommend endpoints, page by page.
 * loadFirstPage asks for takeCount items from offset 0, and loadPage asks for PAGE_SIZE items at
 * an offset worked out from the page number, both through the inherited requestWithQuery.
 * onSuccess3 picks a parser by type and either replaces or appends to getItems. It reports state 1
 * for a first page with items, 2 for an empty first page, 3 for appended items, 4 for no more
 * items and 0 for an error.
 */
package com.galleza.dy.lydingyue.book.request;

import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.book.BookJsonParser;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.social.api.PagedRequest;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书列表（结构为某一目录下资源 or 默认推荐）
 */
public class ResourceListRequest extends PagedRequest<BookInfo> {

    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;

    /**
     * Sent to the server as the "type" parameter; it also chooses the parser and the path.
     */
    private int resourceType;//这里要告诉服务器请求的类型
    public static final int PAGE_SIZE = 20;

    private int takeCount;

    public ResourceListRequest(int resourceType) {//这里传入
        this.resourceType = resourceType;

        // The default of 36 applies only to the first-page request; later pages always use
        // PAGE_SIZE.
        takeCount= 36;
    }


    public ResourceListRequest(int resourceType, int takeCount) {//这里传入
        this.resourceType = resourceType;

        this.takeCount = takeCount;
    }

    public void loadFirstPage() {
        page = 1;
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(resourceType));
        params.put("start", String.valueOf(0));
        params.put("take", String.valueOf(takeCount));
        requestWithQuery(params);
    }

    public void loadPage(int page) {
        // A call made while a request is still in progress is dropped, and page keeps its old
        // value.
        if (isLoading())
            return;
        this.page = page;
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(resourceType));
        // Offsets step by PAGE_SIZE: page 3 gives start (3 - 1) * 20 = 40 and take 20.
        params.put("start", String.valueOf((page - 1) * PAGE_SIZE));
        params.put("take", String.valueOf(PAGE_SIZE));
        requestWithQuery(params);
    }

    @Override
    public void onSuccess3(int statusCode, Header[] headers, JSONObject response) {
        try {
            try {
                List<BookInfo> items;
                // Types 6, 7 and 9 are parsed as magazine items; 8, 10 and any other value are
                // parsed as folder items.
                if (resourceType== TYPE_SIX||resourceType==TYPE_SEVEN||resourceType==TYPE_NINE){
                    items = BookJsonParser.parseMagazineItems(response.getJSONArray("result"));
                } else {
                    items = BookJsonParser.parseFolderItems(response.getJSONArray("result"));
                }

                // page tells a fresh load from a continuation: page 1 replaces the list, while a
                // later page appends, or reports 4 when it comes back empty.
                if (page == 1 && items.size() > 0) {
                    getItems().clear();
                    getItems().addAll(items);
                    state = 1;
                } else if (page == 1 && items.size() == 0) {
                    getItems().clear();
                    state = 2;
                } else if (items.size() == 0) {
                    state = 4;
                } else {
                    getItems().addAll(items);
                    state = 3;
                }

            } catch (JSONException e) {
                state = 0;
                e.printStackTrace();
            }
        } finally {
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onFailure3(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // Failure reports 0 to the listener but leaves the state field as it was.
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    @Override
    protected String getPath() {
        // Only type 9 uses "recommends?"; every other type, known or not, goes to
        // "recommend/resources?".
        if (resourceType == TYPE_NINE) {
            return "recommends?";
        }else if (resourceType == TYPE_SIX || resourceType == TYPE_SEVEN || resourceType == TYPE_EIGHT || resourceType == TYPE_TEN) {
            return "recommend/resources?";
        }
        return "recommend/resources?";
    }

}
