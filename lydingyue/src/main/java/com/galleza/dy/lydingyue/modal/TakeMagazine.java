/*
 * Describes one magazine resource (identity, name, type, summary, cover text and subscription
 * flag) plus its nested TakeArticle list; MagazineGroup holds lists of these, giving a group,
 * magazine, article tree.
 */
package com.galleza.dy.lydingyue.modal;

import java.util.List;

public class TakeMagazine {
    private String ResourceID;
    private String ResourceName;
    private int ResourceType;
    /**
     * Stored by reference: the setter keeps the caller's list, so changes made to it later are
     * visible here.
     */
    private List<TakeArticle> Articles;
    private String Summary;
    /**
     * A single String despite the list-like name; any splitting into separate pictures is left to
     * callers.
     */
    private String CoverPicList;
    private int IsSubscribed;

    public String getResourceID() {
        return ResourceID;
    }
    public void setResourceID(String ResourceID) {
        this.ResourceID = ResourceID;
    }
    public String getResourceName() {
        return ResourceName;
    }
    public void setResourceName(String ResourceName) {
        this.ResourceName = ResourceName;
    }
    public int getResourceType() {
        return ResourceType;
    }
    public void setResourceType(int ResourceType) {
        this.ResourceType = ResourceType;
    }
    public List<TakeArticle> getArticles() {
        return Articles;
    }
    public void setArticles(List<TakeArticle> articles) {
        Articles = articles;
    }

    public String getSummary() {
        return Summary;
    }
    public void setSummary(String Summary) {
        this.Summary = Summary;
    }
    public String getCoverPicList() {
        return CoverPicList;
    }
    public void setCoverPicList(String CoverPicList) {
        this.CoverPicList = CoverPicList;
    }
    public int getIsSubscribed() {
        return IsSubscribed;
    }
    public void setIsSubscribed(int IsSubscribed) {
        this.IsSubscribed = IsSubscribed;
    }
}
