package com.galleza.hulu.thor;

import android.content.Context;
import android.text.TextUtils;

import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.thor.ui.FolderMainActivity;
import com.galleza.hulu.thor.ui.ResourceActivity;

/**
 * Opens a resource of hulu by its type: a folder its folder page, a column its column page, any
 * other type (magazine issue, audio course, book) the resource page, which picks the view for
 * the type.
 */
public final class ResourceRouter {
    private ResourceRouter() {
    }

    public static void open(Context context, String resourceId, int resourceType) {
        if (context == null || TextUtils.isEmpty(resourceId)) {
            return;
        }
        switch (resourceType) {
            case ResourceType.FOLDER:
                FolderMainActivity.start(context, resourceId);
                break;
            case ResourceType.COLUMN:
                ColumnActivity.start(context, resourceId);
                break;
            default:
                ResourceActivity.start(context, resourceId, resourceType);
                break;
        }
    }

    public static void openResource(Context context, String resourceId, int resourceType) {
        open(context, resourceId, resourceType);
    }
}
