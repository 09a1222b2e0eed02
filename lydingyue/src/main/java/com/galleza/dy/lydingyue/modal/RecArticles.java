package com.galleza.dy.lydingyue.modal;

import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A recommended article: one that can be chosen for a collection (its profile, author and likes),
 * or one of the home articles (GetHomeArticles: ID, Title, Image, ResourceID, Summary, IsFavorite,
 * Date, Author).
 */
public class RecArticles implements java.io.Serializable {
    private ArticleProfile articleProfile;
    @SerializedName("Author")
    private String author;
    private String ID;
    private String Title;
    private String Image;
    private String ResourceID;
    private String Summary;
    private int IsFavorite;
    private String Date;
    private boolean isLike;
    private int likesCount;
    /** True while a like or unlike request is running. */
    private boolean isNating;

    public ArticleProfile getArticleProfile() {
        return articleProfile;
    }

    public void setArticleProfile(JSONObject json) {
        articleProfile = new ArticleProfile();
        articleProfile.fromJson(json);
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isNating() {
        return isNating;
    }

    public void setIsNating(boolean isNating) {
        this.isNating = isNating;
    }

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }

    public String getResourceID() {
        return ResourceID;
    }

    public String getSummary() {
        return Summary;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public String getDate() {
        return Date;
    }
}
