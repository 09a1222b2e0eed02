/*
 * Stand-in for the Easemob 2.x text body.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.TXT;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("message", message);
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
