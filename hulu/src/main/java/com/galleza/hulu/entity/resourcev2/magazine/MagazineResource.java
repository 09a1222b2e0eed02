/*
 * Extends SimpleResource with issue data: an item count, a colour string, a list of
 * MagazineResourceItem, a nested BaseResource, and year, issue, note and follower count. Every
 * method reads or writes a single field.
 */
package com.galleza.hulu.entity.resourcev2.magazine;

import com.galleza.hulu.entity.resourcev2.BaseResource;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/**
 * @Description: 杂志资源，内部含有若干条文章
 */
public class MagazineResource extends SimpleResource {

    /**
     * 数量
     **/
    private int count;
    /**
     * 杂志颜色
     **/
    private String mainColor;
    /**
     * 文章列表
     **/
    private List<MagazineResourceItem> items;
    /**
     * 杂志资源内部的 包含的资源
     **/
    private BaseResource resource;

    /**
     * Returns the count as it was set; it is not computed from items, so the two can disagree, for
     * example a count of 12 while items holds 3 entries.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The colour is kept as an unparsed string, so callers must parse or validate it before using
     * it.
     */
    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public List<MagazineResourceItem> getItems() {
        return items;
    }

    public void setItems(List<MagazineResourceItem> items) {
        this.items = items;
    }

    /**
     * A nested resource held apart from the inherited SimpleResource fields; it is null until
     * setResource is called.
     */
    public BaseResource getResource() {
        return resource;
    }

    public void setResource(BaseResource resource) {
        this.resource = resource;
    }

    /**
     * Year and issue are strings, so values such as a leading zero are kept exactly as given
     * rather than normalised.
     */
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    private String issue;

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Defaults to zero when never set, and no check rejects negative counts.
     */
    private int followersCount;

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }
}
