/*
 * Serializable record for one entry in a magazine's contents, which type marks as either a column
 * or an article. Being Serializable lets it sit in BookModal's article list and be written into
 * Bundles.
 */
package com.galleza.dy.lydingyue.modal;

import java.io.Serializable;

/**
 * 文章实体对象
 */
public class ArticleContent implements Serializable {
    //文章类型
    public static final int ARTICLE = 1;
    /**
     * 0 is also the int default, so an instance whose type was never set reads as COLUMN.
     */
    public static final int COLUMN = 0;

    private int type;//类型，包含栏目、文章
    private String ID;//文章ID
    private String Title;//文章标题
    private String Author;//作者
    private String Summary;//文章摘要
    private int IsFavorite;//是否收藏
    private String Url;//文章链接

    /**
     * Defaults to false; it is read with isFree() and written with setFree().
     */
    private boolean isFree;

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }


}
