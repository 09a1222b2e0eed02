/*
 * Builds one POST request fluently: an action name, form parameters kept in insertion order, an
 * optional tag and an HttpCallback. The many alias methods only forward to action, param,
 * callback, tag or execute. execute calls onStart and sends the request on an IO thread. It then
 * parses the reply on the main thread and registers the subscription under its tag in a shared
 * static map. cancelAll disposes every subscription under a tag. The static helpers at the end are
 * ready-made like-list and like/unlike calls.
 */
package com.network.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.callback.ListRequestCallback;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.common.net.RequestCallback;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.like.SimpleLike;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * One call of hulu's action API: {@code POST ApiUrls.API + action} with form parameters, sent
 * through OkGo. The reply frame {@code {code, message, result}} goes to the callback on the main
 * thread: code 0 to {@link HttpCallback#onResponse}, any other code, an HTTP error or no
 * connection to {@link HttpCallback#onError}.
 */
public class ApiRequest {
    /**
     * Tag to subscriptions still in flight, shared by all requests; touched only by the
     * synchronized track and cancelAll.
     */
    private static final Map<Object, List<Disposable>> RUNNING = new HashMap<>();

    private String action;
    /**
     * Insertion order is the order the form fields are sent; setting a name twice keeps its first
     * position but the last value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * With a null tag the request is never tracked, so it cannot be cancelled by tag.
     */
    private Object tag;
    private HttpCallback callback;

    public static ApiRequest create() {
        return new ApiRequest();
    }

    public static ApiRequest getInstance() {
        return new ApiRequest();
    }

    public static ApiRequest newRequest() {
        return new ApiRequest();
    }

    public static ApiRequest instance() {
        return new ApiRequest();
    }

    public ApiRequest action(String action) {
        this.action = action;
        return this;
    }

    public ApiRequest method(String action) {
        return action(action);
    }

    /** The action, or its path within the service named before. */
    public ApiRequest path(String action) {
        // Example: after action("tangramHome"), path("feed/v2") gives "tangramHome/feed/v2"; with
        // no prior action the argument is used as is.
        return action(this.action == null ? action : this.action + "/" + action);
    }

    public ApiRequest api(String action) {
        return action(action);
    }

    public ApiRequest request(String action) {
        return action(action);
    }

    public ApiRequest newRequest(String action) {
        return action(action);
    }

    public ApiRequest setApi(String action) {
        return action(action);
    }

    public ApiRequest setMethod(String action) {
        return action(action);
    }

    /** The version of the action's reply; sent as the parameter {@code v}. */
    public ApiRequest setVersion(String version) {
        return param("v", version);
    }

    /** A parameter; a null value is left out. */
    public ApiRequest param(String name, Object value) {
        if (value != null) {
            // Values are sent as text, e.g. param("date", 0L) sends "0".
            params.put(name, String.valueOf(value));
        }
        return this;
    }

    public ApiRequest addParam(String name, Object value) {
        return param(name, value);
    }

    /** The id of the object the action works on. */
    public ApiRequest param(String id) {
        return param("id", id);
    }

    public ApiRequest params(String id) {
        return param("id", id);
    }

    public ApiRequest id(String id) {
        return param("id", id);
    }

    public ApiRequest withId(String id) {
        return param("id", id);
    }

    public ApiRequest argument(String id) {
        return param("id", id);
    }

    public ApiRequest resourceId(String resourceId) {
        return param("resourceId", resourceId);
    }

    public ApiRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ApiRequest callback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest request(HttpCallback callback) {
        return callback(callback);
    }

    public ApiRequest setCallback(HttpCallback callback) {
        return callback(callback);
    }

    /** Sends the request with the callback. */
    public ApiRequest enqueue(HttpCallback callback) {
        callback(callback).execute();
        return this;
    }

    /** Sends the request, unless enqueue already did. */
    public void send() {
        // Only send and request consult the flag; execute itself sends again on every call.
        if (!sent) execute();
    }

    private boolean sent;

    public void execute() {
        sent = true;
        // Captured once, so the observer keeps the callback set at send time even if callback() is
        // called again later.
        final HttpCallback cb = callback;
        if (cb != null) {
            // onStart runs synchronously on the calling thread, before the HTTP request is built.
            cb.onStart();
        }
        // The URL is ApiUrls.API with the action appended, e.g. "getLikeList", and the parameters
        // go as form fields.
        PostRequest<String> post = OkGo.<String>post(ApiUrls.API + action);
        for (Map.Entry<String, String> e : params.entrySet()) {
            post.params(e.getKey(), e.getValue());
        }
        // The converter runs on the IO thread, and every observer method below runs on the main
        // thread.
        post.converter(new BodyConverter())
                .adapt(new ObservableBody<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Registered at subscription, before any reply, so a cancel by tag can
                        // dispose it while the request is still running.
                        track(tag, d, true);
                    }

                    @Override
                    public void onNext(String body) {
                        // A callback that is no longer alive gets nothing; the reply is dropped
                        // unparsed.
                        if (cb == null || !cb.isAlive()) {
                            return;
                        }
                        JSONObject frame;
                        try {
                            frame = JSON.parseObject(body);
                        } catch (RuntimeException e) {
                            cb.onError(new ErrorMessage(ErrorMessage.PARSE_ERROR, "数据解析失败"));
                            return;
                        }
                        // A body that throws while parsing and one that parses to null both become
                        // PARSE_ERROR.
                        if (frame == null) {
                            cb.onError(new ErrorMessage(ErrorMessage.PARSE_ERROR, "数据解析失败"));
                        } else if (frame.getIntValue("code") == 0) {
                            cb.onResponse(frame);
                        } else {
                            // The server's own code and message are passed through unchanged.
                            cb.onError(new ErrorMessage(frame.getIntValue("code"), frame.getString("message")));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onComplete after onError, so the request is
                        // untracked and onFinish is called here as well.
                        track(tag, disposable, false);
                        if (cb != null && cb.isAlive()) {
                            cb.onError(new ErrorMessage(ErrorMessage.NETWORK_ERROR, "网络连接失败，请稍后重试"));
                            cb.onFinish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        track(tag, disposable, false);
                        if (cb != null && cb.isAlive()) {
                            cb.onFinish();
                        }
                    }
                });
    }

    /**
     * Null tags or disposables are ignored. A tag's list is created on first add and removed once
     * empty, so finished tags do not stay in the map.
     */
    private static synchronized void track(Object tag, Disposable d, boolean add) {
        if (tag == null || d == null) {
            return;
        }
        List<Disposable> list = RUNNING.get(tag);
        if (add) {
            if (list == null) {
                RUNNING.put(tag, list = new ArrayList<>());
            }
            list.add(d);
        } else if (list != null) {
            list.remove(d);
            if (list.isEmpty()) {
                RUNNING.remove(tag);
            }
        }
    }

    static synchronized void cancelAll(Object tag) {
        // The list is taken out of the map before disposing, so the observers' own track(false)
        // calls find nothing to remove; disposed observers get no onError or onComplete, hence no
        // onFinish.
        List<Disposable> list = RUNNING.remove(tag);
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    /** The liked items of one type (3: sentences), a page at a time. */
    public static void getLikeList(int type, int start, int take, final RequestCallback<List<SimpleLike>> callback) {
        // ListRequestCallback turns the reply into items and a total, which are handed to the
        // caller's RequestCallback unchanged.
        create().action("getLikeList").param("type", type).param("start", start).param("take", take)
                .callback(new ListRequestCallback<SimpleLike>(SimpleLike.class) {
                    @Override
                    public void onSuccess(List<SimpleLike> items, int total) {
                        callback.onSuccess(items, total);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        callback.onError(error);
                    }
                }).execute();
    }

    public static void addLike(int type, String articleId, RequestCallback<String> callback) {
        // The caller's RequestCallback is passed straight in as the HttpCallback, with no adapter.
        create().action("addLike").param("type", type).param("articleId", articleId).callback(callback).execute();
    }

    public static void cancelLike(int type, String articleId, RequestCallback<String> callback) {
        create().action("cancelLike").param("type", type).param("articleId", articleId).callback(callback).execute();
    }

    /** Passes the reply body on as text. */
    private static final class BodyConverter implements Converter<String> {
        @Override
        public String convertResponse(Response response) throws Throwable {
            if (!response.isSuccessful()) {
                // A non-2xx status throws here, so it reaches onError and is reported as a network
                // failure, e.g. HTTP 500.
                throw new IllegalStateException("HTTP " + response.code());
            }
            // A missing body becomes an empty string, which then goes through the parse check
            // above.
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** Sends the request (the no-argument form some screens use). */
    public void request() {
        // Goes through send, so it does nothing after enqueue or send has already sent.
        send();
    }

    public ApiRequest setTag(Object tag) {
        return tag(tag);
    }
}
