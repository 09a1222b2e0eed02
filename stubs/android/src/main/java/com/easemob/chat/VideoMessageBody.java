/*
 * Stand-in for the Easemob 2.x video body.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMessageBody extends FileMessageBody {
    private final String localThumb;
    private final int length;

    VideoMessageBody(String localUrl, String localThumb, int length) {
        super(localUrl);
        this.localThumb = localThumb;
        this.length = length;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.VIDEO;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        super.write(json);
        json.put("localThumb", localThumb);
        json.put("length", length);
    }
}
