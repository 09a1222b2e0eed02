/*
 * Stand-in for LeanCloud's file: saving writes it to this JVM's temporary directory (no cloud is
 * reached); its file:// URL is the file's URL, so image loaders can show it.
 */
package com.avos.avoscloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AVFile {
    private final String name;
    private final byte[] data;
    private final Map<String, Object> metaData = new HashMap<String, Object>();
    private String objectId;
    private String url;

    public AVFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public void addMetaData(String key, Object value) {
        metaData.put(key, value);
    }

    public Object getMetaData(String key) {
        return metaData.get(key);
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUrl() {
        return url;
    }

    public void save() throws AVException {
        if (data == null) {
            throw new AVException(AVException.OTHER_CAUSE, "no file data");
        }
        String id = LocalCloud.newId();
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "avfiles"), id);
        File file = new File(dir, name);
        try {
            if (!dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new AVException("file not saved", e);
        }
        objectId = id;
        url = file.toURI().toString();
    }

    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            // Unlike LeanCloud, which uploads in the background, this stub saves on the calling
            // thread before returning; only the callback goes through LocalCloud.post.
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException result = error;
        if (callback != null) {
            LocalCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(result);
                }
            });
        }
    }
}
