package com.quavevex.reading.app.util;

import android.text.TextUtils;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

import java.util.List;

/**
 * Readies article rows for the lists: an article shows as a plain row (template 34), or with its
 * picture (template 340) when pictures are wanted and it has a cover.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T extends BaseResource> T formatItem(boolean withImage, T item) {
        item.setTemplateType(withImage && !TextUtils.isEmpty(item.getCoverImageUrl()) ? 340 : 34);
        return item;
    }

    public static <T extends BaseResource> List<T> prepareItems(boolean withImage, List<T> items) {
        if (items != null) {
            for (T item : items) {
                formatItem(withImage, item);
            }
        }
        return items;
    }
}
