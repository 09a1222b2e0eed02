/*
 * Holds an article summary: ids, type, creator and author text, audio content, index, duration and
 * size, update time, cover images, an expanded flag and where it was opened from. Identity rests
 * on id and articleId together, while title and cover image live in SimpleItem and are set through
 * its setters by the five-argument constructor.
 */
package com.galleza.hulu.entity.resource.article;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.resource.SimpleItem;

import java.util.ArrayList;

public class SimpleArticle extends SimpleItem {

    private int articleType;
    private String id;
    private String articleId;
    private SimpleUser creator;
    //作者
    private String author;
    //音频内容
    private String audioContent;

    private int index;
    private int originalDuration;
    private int originalSize;

    //文章更新时间
    private String updateTime;

    private ArrayList<ArticleCoverImage> coverImages;
    /**
     * Excluded from equals and hashCode, so toggling it leaves the article's identity unchanged.
     */
    private boolean isSpread;
    /** Where the article was opened from (the Weex pages pass it). */
    private int fromType;

    public SimpleArticle() {
    }

    /**
     * Fills only the identifiers, title, cover image and fromType; every other field keeps its
     * default.
     */
    public SimpleArticle(String id, String articleId, String title, String coverImage, int fromType) {
        this.id = id;
        this.articleId = articleId;
        // Title and cover image are stored by SimpleItem, so they go through its setters.
        setTitle(title);
        setCoverImage(coverImage);
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public SimpleUser getCreator() {
        return creator;
    }

    public void setCreator(SimpleUser creator) {
        this.creator = creator;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOriginalDuration() {
        return originalDuration;
    }

    public void setOriginalDuration(int originalDuration) {
        this.originalDuration = originalDuration;
    }

    public int getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(int originalSize) {
        this.originalSize = originalSize;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself, so changes made to it show up in this article.
     */
    public ArrayList<ArticleCoverImage> getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(ArrayList<ArticleCoverImage> coverImages) {
        this.coverImages = coverImages;
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleArticle article = (SimpleArticle) o;

        // Checks articleId first and then id; both must be equal, with null matching only null.
        if (articleId != null ? !articleId.equals(article.articleId) : article.articleId != null)
            return false;
        return id != null ? id.equals(article.id) : article.id == null;

    }

    @Override
    public int hashCode() {
        // Hashes articleId then id with the 31 multiplier to match equals; when both are null the
        // hash is 0.
        int result = articleId != null ? articleId.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
