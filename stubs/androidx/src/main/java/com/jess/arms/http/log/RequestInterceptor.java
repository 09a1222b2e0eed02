package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for MVPArms' RequestInterceptor: passes each request and response through the
 * GlobalHttpHandler and logs them at the chosen level.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /** Nothing is logged. */
        NONE,
        /** Requests are logged. */
        REQUEST,
        /** Responses are logged. */
        RESPONSE,
        /** Requests and responses are logged. */
        ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        // Logs only the method and URL, while MVPArms' printer also shows headers and body.
        if (level == Level.REQUEST || level == Level.ALL) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        String body = null;
        ResponseBody responseBody = response.body();
        // The whole text body is read and the response is rebuilt. MVPArms instead copies the
        // buffered source and decompresses gzip or zlib bodies, which are not decoded here.
        if (responseBody != null && isText(responseBody.contentType())) {
            body = responseBody.string();
            response = response.newBuilder().body(ResponseBody.create(responseBody.contentType(), body)).build();
        }
        if (level == Level.RESPONSE || level == Level.ALL) {
            Log.d(TAG, response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + " ms) " + body);
        }
        if (handler != null) {
            response = handler.onHttpResultResponse(body, chain, response);
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("plain") || subtype.contains("x-www-form-urlencoded");
    }
}
