package com.quavevex.reading.app;

import android.content.Context;

import com.quavevex.reading.app.util.BusinessException;

import java.io.IOException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * What the user is told when a request fails: the server's own message, or that the network or
 * the server can't be reached.
 */
public class HttpHandler implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.w(t, "request failed");
        String message;
        if (t instanceof BusinessException) {
            message = t.getMessage();
        } else if (t instanceof HttpException) {
            message = "服务器错误（" + ((HttpException) t).code() + "）";
        } else if (t instanceof IOException) {
            message = "网络不可用，请检查网络连接";
        } else {
            message = "请求失败";
        }
        com.jess.arms.c.a_2.d(context, message);
    }
}
