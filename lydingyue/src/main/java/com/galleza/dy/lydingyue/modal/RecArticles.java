package com.galleza.dy.lydingyue.modal;

import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

import org.json.JSONObject;

/**
 * A recommended article that can be chosen for a collection: its profile, author and likes.
 */
public class RecArticles implements java.io.Serializable {
    private ArticleProfile articleProfile;
    private String author;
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
}
