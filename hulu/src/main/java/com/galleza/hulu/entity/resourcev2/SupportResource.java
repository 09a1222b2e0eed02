/*
 * Holds a resource's main color, its followers, its article items and a note, on top of the fields
 * it inherits from SimpleResource. Each field has a plain getter and setter that store and return
 * the given reference unchanged.
 */
package com.galleza.hulu.entity.resourcev2;

import com.galleza.hulu.entity.account.SimpleUser;

import java.util.List;

/**
 * @Description: 支持品牌化的资源
 */
public class SupportResource extends SimpleResource {

    private static final long serialVersionUID = 4006139380373732065L;

    /**
     * 资源的主色调
     **/
    private String mainColor;
    /**
     * 资源的关注者
     **/
    private List<SimpleUser> followers;
    /**
     * 资源的文章
     **/
    private List<BaseResourceItem> articles;

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public List<SimpleUser> getFollowers() {
        return followers;
    }

    public void setFollowers(List<SimpleUser> followers) {
        this.followers = followers;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's
     * articles; null until setArticles is called.
     */
    public List<BaseResourceItem> getArticles() {
        return articles;
    }

    public void setArticles(List<BaseResourceItem> articles) {
        this.articles = articles;
    }

    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
