package com.galleza.hulu.thor;

import com.galleza.hulu.common.Screens;
import android.content.Context;
import android.text.TextUtils;

import com.galleza.hulu.entity.resource.type.ResourceType;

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
                Screens.start(context, "com.galleza.hulu.thor.ui.FolderMainActivity", "folderId", resourceId);
                break;
            case ResourceType.COLUMN:
                Screens.start(context, "com.galleza.hulu.column.ui.ColumnActivity", "resourceId", resourceId);
                break;
            default:
                Screens.start(context, "com.galleza.hulu.thor.ui.ResourceActivity", "resourceId", resourceId, "resourceType", resourceType);
                break;
        }
    }

    public static void openResource(Context context, String resourceId, int resourceType) {
        open(context, resourceId, resourceType);
    }
}
