/*
 * Keeps each book article as one HTML file at books/<resourceId>/<articleId>.html under the app's
 * private files directory. It also offers small helpers that test, delete and write a file at such
 * a path.
 */
package com.galleza.dy.lydingyue.common;

import com.galleza.dy.lydingyue.util.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The book articles kept on disk, one HTML file per article under the app's files.
 */
public class FileUtil {

    private FileUtil() {
    }

    public static String getArticlePath(String resourceId, String articleId) {
        File dir = new File(MyApp.getInstance().getFilesDir(), "books/" + resourceId);
        return new File(dir, articleId + ".html").getAbsolutePath();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static void writeFile(String path, String content) {
        File file = new File(path);
        // Creates the books/<resourceId> directory on the first write. When the directory already
        // exists, mkdirs returns false, and that result is ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write removes the partial file, so exists() never reports a truncated
            // article as stored.
            file.delete();
        }
    }
}
