package com.quavevex.reading.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.quavevex.reading.app.manager.UserManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What every request of the program carries: the account's token (when logged in) and the
 * client's kind; answers go on as they come.
 */
public class ClientModule implements GlobalHttpHandler {
    private final Context context;

    public ClientModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain,
                                         @NonNull Response response) {
        return response;
    }

    @NonNull
    @Override
    public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        Request.Builder builder = request.newBuilder().header("client", "android");
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder.build();
    }
}
