/*
 * Adds a column's large image, start and end dates, subscription flag, and article and subscriber
 * counts to the fields it inherits from SimpleResource. Each of these passes only through its own
 * accessor.
 */
package com.galleza.hulu.entity.column;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

/** A column's page: its author, price, images, subscription and term. */
public class ColumnInfo extends SimpleResource {
    private String bigImage;
    /**
     * Both dates are kept as the text they were given; nothing here parses them or checks that
     * startDate comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * The name is spelled as it stands in getIsSubscirbe and setIsSubscirbe; it is an int the
     * class never reads.
     */
    private int isSubscirbe;
    private int articlesCount;
    private int subscribersCount;

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getIsSubscirbe() {
        return isSubscirbe;
    }

    public void setIsSubscirbe(int isSubscirbe) {
        this.isSubscirbe = isSubscirbe;
    }

    public int getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(int articlesCount) {
        this.articlesCount = articlesCount;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public void setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
    }
}
