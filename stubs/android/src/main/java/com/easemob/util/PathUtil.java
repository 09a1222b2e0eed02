/*
 * Stand-in for the Easemob 2.x file locations: the chat files of the app (EMChat's context) or,
 * without one, of this JVM's temporary directory.
 */
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    private File base() {
        Context context = EMChat.getInstance().getAppContext();
        File root = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(root, "easemob");
    }

    public File getImagePath() {
        return new File(base(), "image");
    }

    public File getVoicePath() {
        return new File(base(), "voice");
    }

    public File getFilePath() {
        return new File(base(), "file");
    }
}
