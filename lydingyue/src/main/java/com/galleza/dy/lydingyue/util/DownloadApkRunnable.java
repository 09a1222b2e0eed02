/*
 * Runs off the UI thread and shares fields with UpdateManager. The downloading flag marks a run in
 * progress and also cancels the loop once it is cleared. progress holds the percentage, and the
 * handler receives progress, finish or failure messages.
 */
package com.galleza.dy.lydingyue.util;

import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package to the update folder, reporting the progress in percent and
 * the end (or the failure) to the update manager's handler.
 */
class DownloadApkRunnable implements Runnable {
    final UpdateManager manager;

    DownloadApkRunnable(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.downloading = true;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // If the directory cannot be created, the FileOutputStream below throws and the
            // failure message is sent.
            new File(UpdateManager.UPDATE_DIR).mkdirs();
            connection = (HttpURLConnection) new URL(manager.downloadUrl).openConnection();
            // When the server gives no length (-1), no progress is reported and the truncation
            // check below is skipped.
            int length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(UpdateManager.APK_PATH);
            byte[] buffer = new byte[8192];
            int total = 0;
            // The loop ends when the stream is exhausted or when another thread clears
            // downloading.
            for (int n; manager.downloading && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                total += n;
                if (length > 0) {
                    // The long multiply avoids int overflow on large files. For example, 5,000,000
                    // of 20,000,000 bytes gives 25.
                    manager.progress = (int) (total * 100L / length);
                    manager.handler.sendEmptyMessage(UpdateManager.MSG_PROGRESS);
                }
            }
            out.close();
            in.close();
            // A stream that ends early against a known length is turned into a failure instead of
            // a finish.
            if (manager.downloading && length > 0 && total < length) {
                throw new IOException("download broke off at " + total + " of " + length + " bytes");
            }
            // A cancelled download sends neither finish nor failure.
            if (manager.downloading) {
                manager.handler.sendMessage(Message.obtain(manager.handler, UpdateManager.MSG_DOWNLOAD_FINISH));
            }
        } catch (IOException e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(UpdateManager.MSG_DOWNLOAD_FAILED);
        } finally {
            manager.downloading = false;
            // These closes cover the paths that threw before the explicit closes in the try block;
            // closing an already closed stream again does nothing here.
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
