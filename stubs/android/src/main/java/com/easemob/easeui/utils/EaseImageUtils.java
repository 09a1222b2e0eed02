/*
 * Stand-in for EaseUI's image paths: a picture's thumbnail is "th" + its name in the chat image
 * directory.
 */
package com.easemob.easeui.utils;

import com.easemob.util.PathUtil;

import java.io.File;

public class EaseImageUtils {
    public static String getImagePath(String remoteUrl) {
        return new File(PathUtil.getInstance().getImagePath(), remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1)).getPath();
    }

    public static String getThumbnailImagePath(String imagePath) {
        return new File(PathUtil.getInstance().getImagePath(), "th" + imagePath.substring(imagePath.lastIndexOf('/') + 1)).getPath();
    }
}
