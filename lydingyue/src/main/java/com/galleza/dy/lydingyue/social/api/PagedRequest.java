/*
 * Base for list requests: it sends requests, drops answers that belong to an outdated request, and
 * stores results in a lazily created item list. requestWithQuery and requestWithBody send only
 * when nothing is loading; the matching answer clears the loading flag before the subclass
 * callback runs, and reset clears the flag early and makes any pending answer stale. Subclasses
 * supply the path and the success and failure handling, set page and state themselves, and report
 * states through the single listener.
 */
package com.galleza.dy.lydingyue.social.api;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 带分页的 HTTP 请求的抽象
 *
 * @param <T> 该请求所操作的 Item 类型，会以 List<T> 的方式存储在 items
 */
public abstract class PagedRequest<T> {
    /**
     * Codes passed to StateListener and kept in state. ERROR is 0, so a freshly built request
     * reports STATE_ERROR from getState until a subclass assigns a state.
     */
    public static final int STATE_OK = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_APPENDED = 3;
    public static final int STATE_NO_MORE = 4;
    public static final int STATE_ERROR = 0;
    public static final int STATE_CANCELLED = -1;
    /**
     * Pull-direction values that ShareListRequest compares against.
     */
    public static final String PULL_UP = "up";
    public static final String PULL_DOWN = "down";
    protected StateListener listener;

    public int getPage() {
        return page;
    }

    protected int page;


    private List<T> items;
    protected Gson gson = new Gson();

    public int getState() {
        return state;
    }

    protected int state;

    public interface StateListener {
        void onStateChanged(int state);
    }


    protected PagedRequest() {
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    private int requestId;


    /**
     * The params' text is appended directly after the path, so subclass paths that take a query
     * end with a question mark. With null params the path alone is used.
     */
    protected void requestWithQuery(RequestParams params) {
        if (loading) {
            return;
        } else {
            loading = !loading;
            if (params == null) {
                ApiClient.get("https://plus.leanapp.cn/api/" + getPath(), new ResponseHandler(nextRequestId()));
            } else {
                ApiClient.get("https://plus.leanapp.cn/api/" + getPath() + params.toString(), new ResponseHandler(nextRequestId()));
            }
        }
    }


    /**
     * 以 POST 方式发送一次请求，正在加载时不重复请求
     */
    protected void requestWithBody(RequestParams params) {
        if (loading) {
            return;
        } else {
            loading = !loading;
            ApiClient.postWithParams("https://plus.leanapp.cn/api/" + getPath(), params, new ResponseHandler(nextRequestId()));

        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Lets the next request go out even if an earlier one never answered. Advancing the id
        // makes any answer still in flight stale.
        loading = false;
        nextRequestId();
    }

    /**
     * Ids run from 1 to Integer.MAX_VALUE and then wrap: after MAX_VALUE the next id is 1, never 0
     * or negative.
     */
    protected int nextRequestId() {
        if (requestId == Integer.MAX_VALUE) {
            requestId = 0;
        }
        return ++requestId;
    }

    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public abstract void onSuccess3(int statusCode, Header[] headers, JSONObject response);

    protected abstract void onFailure3(int statusCode, Header[] headers, Throwable throwable,
                                       org.json.JSONObject errorResponse);

    protected abstract String getPath();

    class ResponseHandler extends JsonHttpResponseHandler {
        private int requestId;

        public ResponseHandler(int id) {
            requestId = id;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // Stale answers are only logged; they neither clear loading nor reach the subclass.
            if (PagedRequest.this.requestId != requestId) {
                DebugLog.debugLog("请求取消", response.toString());
            } else {
                DebugLog.debugLog("请求成功", response.toString());
                loading = false;
                onSuccess3(statusCode, headers, response);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            if (PagedRequest.this.requestId != requestId) {
                DebugLog.debugLog("请求取消-失败", statusCode + "");
            } else {
                DebugLog.debugLog("请求-失败", statusCode + "");
                loading = false;
                onFailure3(statusCode, headers, throwable, errorResponse);
            }
        }
    }
}
