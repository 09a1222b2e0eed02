/*
 * Records one reading position: an article id, a vertical scroll offset and the time it was read,
 * with an optional row id. Unlike the BaseBean entities, it is not Serializable.
 */
package com.galleza.hulu.entity.database;

/** Where the reader left an article: the scroll position per article. */
public class ReadHistory {
    /**
     * A boxed Long, so it stays null in objects built by the one-argument and no-argument
     * constructors.
     */
    private Long autoId;
    private String articleId;
    private int scrollY;
    private long readTime;

    public ReadHistory() {
    }

    /** A new entry for the article, read now. */
    public ReadHistory(String articleId) {
        this.articleId = articleId;
        // Milliseconds since the epoch at construction; scrollY stays 0 until set.
        this.readTime = System.currentTimeMillis();
    }

    /**
     * Takes every value as given, with no checks, so a null autoId or articleId is kept.
     */
    public ReadHistory(Long autoId, String articleId, int scrollY, long readTime) {
        this.autoId = autoId;
        this.articleId = articleId;
        this.scrollY = scrollY;
        this.readTime = readTime;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
