/*
 * Writes a bitmap to a new JPEG file in the app's pictures directory and reports the outcome as a
 * boolean instead of throwing; save only forwards to saveBitmap.
 */
package com.quavevex.magazine.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a picture as a JPEG file in the pictures folder. */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so a "pictures"
        // folder under internal storage is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "magazine_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 95 on the 0 to 100 scale; try-with-resources closes the stream on success
            // and failure alike.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean save(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }
}
