/*
 * Extends SimpleArticle with the full resource object the article belongs to, its content, an int
 * favourite flag and a word count; every field is plain and nothing links one to another.
 */
package com.galleza.hulu.entity.resource.article;

import com.galleza.hulu.entity.resource.ResourceEntity;

/** A loaded article: the list fields plus its resource, its content and whether it is a favourite. */
public class Article extends SimpleArticle {
    private ResourceEntity resource;
    private String content;
    private int isFavorite;
    /**
     * Stored on its own, not computed from content, so it can disagree with the content's real
     * length.
     */
    private int wordsCount;

    public ResourceEntity getResource() {
        return resource;
    }

    public void setResource(ResourceEntity resource) {
        this.resource = resource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }
}
