package com.network.api;

import com.lzy.okgo.OkGo;

/**
 * The entry to hulu's action API: {@code ApiClient.getInstance().request("folderlist")} starts an
 * {@link ApiRequest}; requests carry a tag by which they are cancelled together.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static ApiClient create() {
        return INSTANCE;
    }

    public static ApiClient builder() {
        return INSTANCE;
    }

    /** A request for the named action. */
    public ApiRequest request(String action) {
        return ApiRequest.create().action(action);
    }

    public ApiRequest action(String action) {
        return request(action);
    }

    public ApiRequest api(String action) {
        return request(action);
    }

    public ApiRequest method(String action) {
        return request(action);
    }

    public ApiRequest path(String action) {
        return request(action);
    }

    public ApiRequest newRequest(String action) {
        return request(action);
    }

    public ApiRequest resource(String action) {
        return request(action);
    }

    /** Cancels every request that carries the tag; their callbacks get nothing more. */
    /** An action of a service: its path follows the service's name ("tangramHome/feed/v2"). */
    public ApiRequest service(String service) {
        return new ApiRequest().action(service);
    }

    public void cancel(Object tag) {
        ApiRequest.cancelAll(tag);
    }

    public void cancelTag(Object tag) {
        cancel(tag);
    }

    public void cancelByTag(Object tag) {
        cancel(tag);
    }

    public void cancelRequests(Object tag) {
        cancel(tag);
    }

    public void cancelRequest(Object tag) {
        cancel(tag);
    }
}
