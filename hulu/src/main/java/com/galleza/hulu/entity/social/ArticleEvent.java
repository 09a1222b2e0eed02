/*
 * Describes one article entry with its title, summary, cover image, author, an int share type and
 * the related SimpleUser. Each method reads or writes a single field with no checks.
 */
package com.galleza.hulu.entity.social;

import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.entity.common.BaseBean;

/** A shared article in the social feed and who shared it. */
public class ArticleEvent extends BaseBean {
    /**
     * A string id with no format check; nothing here ties it to a loaded article.
     */
    private String articleId;
    private String title;
    private String summary;
    private String coverImage;
    private String author;
    /**
     * An int code stored as given and zero when unset; the values it can take are not defined in
     * this class.
     */
    private int shareType;
    /**
     * Holds the reference passed to setUser and is null until then, so callers that show the user
     * must check for null.
     */
    private SimpleUser user;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public SimpleUser getUser() {
        return user;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }
}
