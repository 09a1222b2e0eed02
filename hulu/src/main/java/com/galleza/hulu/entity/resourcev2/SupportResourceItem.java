/*
 * Holds an article entry with a large cover image, a short publisher record, a subtitle, a publish
 * date and two int flags, on top of the fields from SimpleResourceItem. Each accessor stores or
 * returns the value as given, with no checks.
 */
package com.galleza.hulu.entity.resourcev2;

import com.galleza.hulu.entity.account.SimplePublisher;

/**
 * @Description: 支持品牌化的资源项
 */
public class SupportResourceItem extends SimpleResourceItem {

    /**
     * 文章的大图
     **/
    private String bigCoverImage;
    /**
     * 文章所属运营方的简略信息
     **/
    private SimplePublisher store;

    public String getBigCoverImage() {
        return bigCoverImage;
    }

    public void setBigCoverImage(String bigCoverImage) {
        this.bigCoverImage = bigCoverImage;
    }

    public SimplePublisher getStore() {
        return store;
    }

    public void setStore(SimplePublisher store) {
        this.store = store;
    }

    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Kept as the text it was given and never parsed here, so its format depends on whoever calls
     * setPubDate.
     */
    private String pubDate;

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    /**
     * An int rather than a boolean; it is 0 until set, and setIsRead accepts any int, not just 0
     * or 1.
     */
    private int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Same as isRead: defaults to 0 and any int is stored as given.
     */
    private int isFav;

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
