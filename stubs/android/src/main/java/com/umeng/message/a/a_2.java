/*
 * Stand-in for the Umeng push message (UMessage), under the obfuscated name its callers use.
 * A message is built from the push payload JSON:
 * {"msg_id", "display_type": "notification"|"custom", "body": {"title", "text", "after_open",
 * "url", "activity", "custom"}, "extra": {key: value}}.
 */
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    /** The custom content of the message. */
    public String u;
    /** The extra key/value pairs of the message. */
    public Map<String, String> B;

    private final JSONObject raw;

    public a_2(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open", NOTIFICATION_GO_APP);
        url = body.optString("url");
        activity = body.optString("activity");
        u = body.optString("custom");
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            B = new HashMap<String, String>();
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                B.put(key, extra.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
