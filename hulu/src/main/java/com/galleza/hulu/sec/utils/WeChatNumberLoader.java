/*
 * Sends the getassistantwechat request and relays its progress to the caller's Callback: onStart,
 * then onLoaded with the number from the response's result, then onFinish whenever HttpCallback
 * reports it. An error only shows a toast, and onLoaded is not called for it.
 */
package com.galleza.hulu.sec.utils;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.common.http.HttpCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/** Fetches the WeChat number of the knowledge assistant, which the user adds as a friend. */
public final class WeChatNumberLoader {
    private WeChatNumberLoader() {
    }

    public static void load(final Callback callback) {
        ApiRequest.create().action("getassistantwechat").callback(new HttpCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onResponse(JSONObject frame) {
                // A response without a result object still calls onLoaded, with null, so callers
                // must handle a null number.
                JSONObject result = frame.getJSONObject("result");
                callback.onLoaded(result == null ? null : result.getString("wechatNumber"));
            }

            @Override
            public void onError(ErrorMessage error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }).execute();
    }

    public interface Callback {
        void onLoaded(String weChatNumber);

        void onStart();

        void onFinish();
    }
}
