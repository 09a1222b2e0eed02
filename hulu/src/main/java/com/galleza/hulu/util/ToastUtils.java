/*
 * Shows short toasts against the application context, so callers need no activity. Every entry
 * point ends in show(String), which drops null or empty text.
 */
package com.galleza.hulu.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** Short toasts on the application context; an empty text shows nothing. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(HuluApp.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        // Resolves the resource through the application, then follows the same empty-text rule.
        show(HuluApp.getInstance().getString(resId));
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showTip(String text) {
        show(text);
    }

    /** Tells that an item went into the folder. */
    public static void showAddedToast(Context context, SimpleResource folder) {
        // With no folder, or a folder without a name, the toast leaves the name out. Otherwise the
        // name is wrapped in title marks: a folder named Trips gives the added text followed by
        // 《Trips》.
        show(folder == null || TextUtils.isEmpty(folder.getResourceName())
                ? "已添加到合辑" : "已添加到合辑《" + folder.getResourceName() + "》");
    }

    public static void showAddFolderSuccess(Context context, SimpleResource folder) {
        showAddedToast(context, folder);
    }
}
