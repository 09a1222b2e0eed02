/*
 * Handles messages with what 1 by routing to an app screen. It reads activityId and an optional
 * JSON string param from the message bundle and passes them to AdvRouter. Other message codes are
 * ignored.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galleza.dy.lydingyue.common.AdvRouter;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewMessageHandler extends Handler {
    final WebViewActivity activity;

    WebViewMessageHandler(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bundle bundle = msg.getData();
            String activityId = bundle.getString("activityId");
            String param = bundle.getString("param");
            JSONObject myJsonObject = null;
            // A missing param gives a null JSON object. A param that fails to parse is logged and
            // also leaves it null, so routing still goes ahead.
            if (param == null) {
                myJsonObject = null;
            } else {
                try {
                    myJsonObject = new JSONObject(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                // activityId is read from the bundle again here. A JSONException from
                // dispatchActivity is logged, not rethrown.
                AdvRouter.dispatchActivity(activity, bundle.getString("activityId"), myJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
