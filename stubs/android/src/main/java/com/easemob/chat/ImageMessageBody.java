/*
 * Stand-in for the Easemob 2.x image body.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    private final String remoteUrl;

    public ImageMessageBody(File file) {
        this(file.getAbsolutePath(), null);
    }

    ImageMessageBody(String localUrl, String remoteUrl) {
        super(localUrl);
        this.remoteUrl = remoteUrl;
    }

    /**
     * Falls back to the local path, where Easemob returns null before upload.
     */
    public String getRemoteUrl() {
        return remoteUrl != null ? remoteUrl : localUrl;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.IMAGE;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        super.write(json);
        json.put("remoteUrl", remoteUrl);
    }
}
