package com.quavevex.reading.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.BusinessException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What every request of the program carries: the account's token (when logged in) and the
 * client's kind. An answer the server refused (a code other than 0 and no result) fails the
 * request with a BusinessException carrying the server's code and message; others go on as they
 * come (a refusal with a result, such as a binding's conflicting accounts, is read by its caller).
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
        if (httpResult != null && httpResult.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(httpResult);
                if (json.optInt("code") != 0 && json.isNull("result")) {
                    throw new BusinessException(json.optInt("code"), json.optString("message"));
                }
            } catch (JSONException e) {
                return response;
            }
        }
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
