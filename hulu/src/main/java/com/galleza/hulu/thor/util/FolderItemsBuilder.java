package com.galleza.hulu.thor.util;

import com.galleza.hulu.entity.multiple.MultipleItem;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.resource.type.ResourceType;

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

    /** Articles of a resource page shown before its "more" row. */
    private static final int FOLDED_ARTICLES = 5;
    /** The title of a section row, as a tag. */
    public static final String TAG_KEY_TITLE = "title";

    /**
     * The rows of a resource page: cover, author, publisher, subscribers, the store row, the free
     * articles (group 1), then the articles (group 2), folded after the first few behind a "more"
     * row. An audio resource's articles are voice rows, any other's text rows; each article row
     * carries its group and its index in that group's list.
     */
    public static List<MultipleItem> buildItems(ResourceEntity resource) {
        List<MultipleItem> items = new ArrayList<>();
        items.add(new MultipleItem(MultipleItem.RESOURCE_COVER_SIMPLE, resource));
        if (resource.getAuthor() != null) items.add(new MultipleItem(MultipleItem.RESOURCE_AUTHOR, resource));
        if (resource.getPublisher() != null) items.add(new MultipleItem(MultipleItem.RESOURCE_PUBLISH, resource));
        items.add(new MultipleItem(MultipleItem.RESOURCE_BUY_USER, resource));
        items.add(new MultipleItem(MultipleItem.BTN_OPERATE_STORE, resource));
        List<SimpleArticle> free = resource.getFreeArticles();
        if (free != null && !free.isEmpty()) {
            items.add(section(resource, "试读"));
            for (int i = 0; i < free.size(); i++) items.add(articleItem(resource, free.get(i), 1, i));
        }
        List<SimpleArticle> articles = resource.getArticles();
        if (articles != null && !articles.isEmpty()) {
            items.add(section(resource, "目录（共" + articles.size() + "篇）"));
            int shown = getExpandIndex(resource);
            for (int i = 0; i < shown; i++) items.add(articleItem(resource, articles.get(i), 2, i));
            if (shown < articles.size()) items.add(new MultipleItem(MultipleItem.BTN_UNFOLD, resource));
        }
        return items;
    }

    /** How many of the resource's articles show before the "more" row. */
    public static int getExpandIndex(ResourceEntity resource) {
        return resource.getArticles() == null ? 0 : Math.min(FOLDED_ARTICLES, resource.getArticles().size());
    }

    /** Puts the articles from {@code fromIndex} on in place of the "more" row. */
    public static void expandArticles(List<MultipleItem> items, List<SimpleArticle> articles, int fromIndex) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() != MultipleItem.BTN_UNFOLD) continue;
            ResourceEntity resource = (ResourceEntity) items.get(i).getBean();
            items.remove(i);
            for (int k = fromIndex; k < articles.size(); k++) {
                items.add(i + k - fromIndex, articleItem(resource, articles.get(k), 2, k));
            }
            return;
        }
    }

    private static MultipleItem section(ResourceEntity resource, String title) {
        MultipleItem item = new MultipleItem(MultipleItem.RESOURCE_SECTION_TITLE, resource);
        item.setTag(TAG_KEY_TITLE, title);
        return item;
    }

    private static MultipleItem articleItem(ResourceEntity resource, SimpleArticle article, int group, int index) {
        int type = resource.getResourceType() == ResourceType.VOICE ? MultipleItem.RESOURCE_ARTICLE_VOICE : MultipleItem.RESOURCE_ARTICLE_TEXT;
        MultipleItem item = new MultipleItem(type, article);
        item.setTag(MultipleItem.TAG_KEY_GROUP, group);
        item.setTag(MultipleItem.TAG_KEY_ARTICLE_INDEX, index);
        return item;
    }
}
