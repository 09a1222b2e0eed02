package com.galleza.hulu.common.api;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.network.api.ApiRequest;

import java.util.List;

/** Hands the replies of action calls to the {@link ApiCallback}s of the API helpers. */
public final class ApiCalls {
    private ApiCalls() {
    }

    /** A call whose result is the reply's message. */
    public static void message(ApiRequest request, final ApiCallback<String> callback) {
        request.callback(new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onResponse(JSONObject frame) {
                callback.onSuccess(frame.getString("message"), 0);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }).execute();
    }

    /** A call whose result is one object of the type. */
    public static <T> void object(ApiRequest request, Class<T> type, final ApiCallback<T> callback) {
        callback.onStart();
        request.callback(new ObjectRequestCallback<T>(type) {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }).execute();
    }

    /** A call whose result is a page of the type: the list and the count over all pages. */
    public static <T> void list(ApiRequest request, Class<T> type, final ApiCallback<List<T>> callback) {
        callback.onStart();
        request.callback(new ListRequestCallback<T>(type) {
            @Override
            public void onSuccess(List<T> items, int total) {
                callback.onSuccess(items, total);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }).execute();
    }

    /** The ids of the articles, comma separated. */
    public static String articleIds(List<? extends com.galleza.hulu.entity.resource.article.SimpleArticle> articles) {
        StringBuilder ids = new StringBuilder();
        for (com.galleza.hulu.entity.resource.article.SimpleArticle article : articles) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(article.getArticleId());
        }
        return ids.toString();
    }
}
