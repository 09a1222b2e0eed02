/*
 * Picks the screen to start from a push's fields, checking them in a fixed order. A non-empty url
 * goes to the browser; otherwise a non-empty article id goes to the reader. Otherwise a non-empty
 * resource id goes to a screen chosen by resource type, and with none of these the main screen
 * opens. Every intent gets FLAG_ACTIVITY_NEW_TASK, which lets it start from a context that is not
 * an activity.
 */
package com.galleza.hulu.main.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.entity.push.PushBean;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.thor.ui.FolderMainActivity;
import com.galleza.hulu.thor.ui.ResourceActivity;
import com.quavevex.magazine.reader.ReaderActivity;

/**
 * The screen a push opens when its notification is tapped: its web page, else its article in the
 * reader, else its resource's page (a folder, a column, or the resource page, as ResourceRouter
 * opens them), else the main screen.
 */
public final class PushIntentFactory {
    private PushIntentFactory() {
    }

    public static Intent create(Context context, PushBean push) {
        Intent intent;
        // For example, a push with both a url and an article id opens the browser, because the url
        // is checked first.
        if (!TextUtils.isEmpty(push.getUrl())) {
            // A push without an alert still opens, with an empty title.
            intent = new Intent(context, BrowserActivity.class)
                    .putExtra("title", push.getAlert() == null ? "" : push.getAlert().getTitle())
                    .putExtra("url", push.getUrl());
        } else if (!TextUtils.isEmpty(push.getArticleId())) {
            // The resource id and type are passed as they are, even when empty.
            intent = new Intent(context, ReaderActivity.class)
                    .putExtra("articleId", push.getArticleId())
                    .putExtra("resourceId", push.getResourceId())
                    .putExtra("resourceType", push.getResourceType());
        } else if (!TextUtils.isEmpty(push.getResourceId())) {
            // Folders and columns each have their own screen and their own extra key. Every other
            // type goes to the general resource page, which also receives the type.
            switch (push.getResourceType()) {
                case ResourceType.FOLDER:
                    intent = new Intent(context, FolderMainActivity.class)
                            .putExtra("folderId", push.getResourceId());
                    break;
                case ResourceType.COLUMN:
                    intent = new Intent(context, ColumnActivity.class)
                            .putExtra("resourceId", push.getResourceId());
                    break;
                default:
                    intent = new Intent(context, ResourceActivity.class)
                            .putExtra("resourceId", push.getResourceId())
                            .putExtra("resourceType", push.getResourceType());
                    break;
            }
        } else {
            // With nothing specific to open, the push falls back to the main screen.
            intent = new Intent(context, MainActivity.class);
        }
        // Applied to the intent from every branch in one place, so no branch can leave out the
        // flag.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
