package com.galleza.hulu.thor.util;

import com.galleza.hulu.entity.multiple.MultipleItem;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a folder page: cover, author, subscribers and the articles section, whose last
 * row loads the next page while more articles remain.
 */
public final class FolderItemsBuilder {

    private FolderItemsBuilder() {
    }

    public static List<MultipleItem> buildResourceItems(ResourceInfo info) {
        List<MultipleItem> items = new ArrayList<>();
        items.add(new MultipleItem(MultipleItem.RESOURCE_COVER_SIMPLE, info));
        if (info.getAuthor() != null) items.add(new MultipleItem(MultipleItem.RESOURCE_AUTHOR, info));
        items.add(new MultipleItem(MultipleItem.RESOURCE_BUY_USER, info));
        items.add(new MultipleItem(MultipleItem.RESOURCE_SECTION_TITLE, info));
        return items;
    }

    /**
     * Appends the articles after the rows already there, dropping an earlier "more" row; a new
     * one follows while fewer than {@code total} articles are shown.
     */
    public static void appendArticleItems(List<MultipleItem> items, List<SimpleArticle> articles, int total,
                                          boolean firstPage) {
        int shown = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            int type = items.get(i).getItemType();
            if (type == MultipleItem.BTN_UNFOLD) {
                items.remove(i);
            } else if (type == MultipleItem.RESOURCE_ARTICLE_FOLDER_TEXT) {
                shown++;
            }
        }
        for (int i = shown; i < articles.size(); i++) {
            MultipleItem item = new MultipleItem(MultipleItem.RESOURCE_ARTICLE_FOLDER_TEXT, articles.get(i));
            item.setTag(MultipleItem.TAG_KEY_ARTICLE_INDEX, i);
            items.add(item);
        }
        if (articles.size() < total) {
            MultipleItem more = new MultipleItem(MultipleItem.BTN_UNFOLD);
            more.setTag(MultipleItem.TAG_KEY_LOADING, false);
            items.add(more);
        }
    }
}
