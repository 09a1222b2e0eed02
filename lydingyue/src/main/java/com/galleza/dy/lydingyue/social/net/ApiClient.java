/*
 * Routes every social-service call through one shared AsyncHttpClient. Each public method first
 * calls signed(), which writes or removes the client-wide "authcode" header from the current
 * LoginManager session, and then delegates to the matching client call. Because the header lives
 * on the shared client, it always reflects the session at the moment a request is sent. The
 * subclass gives every request its own HttpContext layered over the shared one.
 */
package com.galleza.dy.lydingyue.social.net;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.util.MyApp;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The HTTP client of the social and collection services: each request carries the session's auth
 * code in the "authcode" header.
 */
public class ApiClient {
    /**
     * Each request runs in its own context over the client's shared one, so requests running at
     * once each keep their own connection.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                HttpUriRequest request, String contentType, ResponseHandlerInterface handler, Context context) {
            // The new BasicHttpContext uses the shared context as its parent. Lookups fall through
            // to the shared context, while attributes a request sets stay on its own layer.
            return super.sendRequest(httpClient, new BasicHttpContext(httpContext), request, contentType, handler, context);
        }
    };

    /**
     * All members are static, so the class is never instantiated.
     */
    private ApiClient() {
    }

    /**
     * The header is shared client state, so it is refreshed before every request. Without the
     * removal, a request sent after logout would still carry the previous session's code.
     */
    private static AsyncHttpClient signed() {
        String authCode = LoginManager.getInstance().getSession();
        if (authCode == null) {
            client.removeHeader("authcode");
        } else {
            // The header map keeps one value per name, so a new session replaces the old code
            // instead of adding a second header.
            client.addHeader("authcode", authCode);
        }
        return client;
    }

    public static void get(String url, ResponseHandlerInterface handler) {
        signed().get(url, handler);
    }

    public static void post(String url, HttpEntity entity, ResponseHandlerInterface handler) {
        // The entity is always labelled "application/json", whatever it holds.
        signed().post(MyApp.getInstance(), url, entity, "application/json", handler);
    }

    public static void postWithParams(String url, RequestParams params, ResponseHandlerInterface handler) {
        signed().post(url, params, handler);
    }

    public static void put(String url, HttpEntity entity, ResponseHandlerInterface handler) {
        // The content type is taken from the entity's own Content-Type header. It becomes null
        // when the entity or that header is missing.
        signed().put(MyApp.getInstance(), url, entity, entity == null ? null : entity.getContentType() == null
                ? null : entity.getContentType().getValue(), handler);
    }

    public static void putWithContentType(String url, HttpEntity entity, String contentType,
            ResponseHandlerInterface handler) {
        signed().put(MyApp.getInstance(), url, entity, contentType, handler);
    }

    public static void delete(String url, RequestParams params, ResponseHandlerInterface handler) {
        // Null is passed for both the context and the extra headers, and the params are carried on
        // the URL query.
        signed().delete(null, url, null, params, handler);
    }
}
