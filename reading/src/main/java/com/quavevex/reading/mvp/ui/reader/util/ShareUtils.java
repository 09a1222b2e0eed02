/*
 * Reads the text selected in a WebView page and either copies it to the clipboard or offers it to
 * other apps through the system share chooser. The selection arrives asynchronously, so the copy
 * or share happens later, inside the script callback.
 */
package com.quavevex.reading.mvp.ui.reader.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

/**
 * What the reader does with the text selected in an article: shares it (1) or copies it (2).
 */
public final class ShareUtils {
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_COPY = 2;

    private ShareUtils() {
    }

    public static void handleSelection(int action, WebView webView) {
        webView.evaluateJavascript("window.getSelection().toString()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript hands back the result as JSON, so a string comes quoted and
                // escaped; Gson turns "\"abc\"" into abc.
                String text = value == null ? "" : new Gson().fromJson(value, String.class);
                Context context = webView.getContext();
                // Any action other than 2 shares.
                if (action == ACTION_COPY) {
                    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText(null, text));
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                    // NEW_TASK lets the chooser start even when the WebView's context is not an
                    // Activity.
                    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }
}
