/*
 * Stand-in for the Easemob 2.x body of a message that carries a file: the file stays where it is
 * on this machine; the body names its path.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    final String localUrl;

    FileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return localUrl != null ? new File(localUrl).getName() : null;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("localUrl", localUrl);
    }
}
