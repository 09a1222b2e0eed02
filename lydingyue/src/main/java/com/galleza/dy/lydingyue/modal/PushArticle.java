package com.galleza.dy.lydingyue.modal;

/**
 * The article a push notification points at, and whether it has been opened.
 */
public class PushArticle {
    private String articleId;
    private boolean free;
    private boolean read;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
