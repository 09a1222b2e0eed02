/*
 * Summary of one article, built either by a constructor with identifying ids or by fromJson.
 * fromJson reads the core fields in one block and summary, author and isFree in separate blocks,
 * so an absent optional key does not stop the others. The purchased and deleting flags are never
 * read from JSON; callers set them.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleProfile extends BaseModal implements Serializable {

    private String articleId;
    private String title;
    private String titleId;
    private String resourceId;
    private String coverImage;
    private String resourceName;
    private String summary;
    private String author;

    /**
     * Both stay 0 until fromJson or a setter assigns them.
     */
    private int year;
    private int issue;
    private boolean purchased;
    private boolean free;
    /** True while a removal from a collection is running. */
    private boolean deleting;

    /**
     * Leaves every field at its default, for use before fromJson.
     */
    public ArticleProfile() { }

    /**
     * Creates an {@link ArticleProfile} identified by {@link #resourceId} and {@link #titleId}.
     */
    public ArticleProfile(String resourceId, String titleId) {
        this.resourceId = resourceId;
        this.titleId = titleId;
    }

    /**
     * Creates an {@link ArticleProfile} identified by {@link #articleId}.
     */
    public ArticleProfile(String articleId) {
        this.articleId = articleId;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getYear() {
        return year;
    }

    public int getIssue() {
        return issue;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Existing values are kept for any key that is absent, because each failing block only prints
     * its stack trace.
     */
    public void fromJson(JSONObject object) {
        try {
            // The first missing key ends this block. For example, a missing "resourceId" leaves
            // resourceId, coverImage, resourceName, year and issue unchanged, while articleId,
            // title and titleId are already set.
            articleId = object.getString("articleId");
            title = object.getString("title");
            titleId = object.getString("titleId");
            resourceId = object.getString("resourceId");
            coverImage = object.getString("coverImage");
            resourceName = object.getString("resourceName");
            year = object.getInt("year");
            issue = object.getInt("issue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Summary, author and isFree each get their own try, so one absent key does not stop the
        // others.
        try {
            summary = object.getString("summary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            author = object.getString("author");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Only the integer 1 marks the article free: 1 gives true, and 0 or 2 give false. A
            // missing or non-integer "isFree" leaves the previous value.
            free = object.getInt("isFree") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
