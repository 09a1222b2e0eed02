/*
 * Stand-in for the Easemob 2.x message body. Bodies travel as JSON between the users of the
 * in-memory chat server (see EMChatManager).
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageBody {
    abstract EMMessage.Type type();

    abstract void write(JSONObject json) throws JSONException;

    static MessageBody read(EMMessage.Type type, JSONObject json) {
        switch (type) {
            case TXT:
                return new TextMessageBody(json.optString("message"));
            case IMAGE:
                return new ImageMessageBody(json.optString("localUrl", null), json.optString("remoteUrl", null));
            case VOICE:
                return new VoiceMessageBody(json.optString("localUrl", null), json.optInt("length"));
            case LOCATION:
                return new LocationMessageBody(json.optString("address"), json.optDouble("latitude"), json.optDouble("longitude"));
            case VIDEO:
                return new VideoMessageBody(json.optString("localUrl", null), json.optString("localThumb", null), json.optInt("length"));
            default:
                return new NormalFileMessageBody(json.optString("localUrl", null));
        }
    }
}
