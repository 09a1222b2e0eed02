/*
 * A plain bean with three strings declared together and a fourth, startId, added after their
 * accessors; each method reads or writes a single field without checks.
 */
package com.galleza.hulu.entity.resourcev2.daily;

import com.galleza.hulu.entity.common.BaseBean;

/** A published day of the daily in the list of days. */
public class DailyDate extends BaseBean {
    /**
     * Independent of startId further down; setting one never changes the other.
     */
    private String articleStartId;
    /**
     * Kept as a string, so this class does no date parsing or format checking.
     */
    private String pubDate;
    private String coverImage;

    public String getArticleStartId() {
        return articleStartId;
    }

    public void setArticleStartId(String articleStartId) {
        this.articleStartId = articleStartId;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    private String startId;

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }
}
