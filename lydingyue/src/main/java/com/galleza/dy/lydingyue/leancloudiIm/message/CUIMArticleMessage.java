/*
 * Defines a custom typed chat message of type 2, whose content is thirteen annotated fields, each
 * carried under its own key. The accessors only read and write those fields and do no checks, so a
 * null or 0 value passes through unchanged.
 */
package com.galleza.dy.lydingyue.leancloudiIm.message;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Type 2: an article shared with or acted on for a user, with what is needed to show and open it.
 */
@AVIMMessageType(type = 2)
public class CUIMArticleMessage extends AVIMTypedMessage {
    /**
     * Sender and receiver must agree on the key strings, not on the Java names. Renaming a field
     * is harmless; changing a key is not.
     */
    @AVIMMessageField(name = "cuTitle")
    private String title;
    /**
     * Two int codes carried as plain numbers; nothing here checks their range.
     */
    @AVIMMessageField(name = "cu2type")
    private int secondType;
    @AVIMMessageField(name = "cu3type")
    private int thirdType;
    @AVIMMessageField(name = "cuDescribe")
    private String describe;
    /**
     * The ids are kept as strings and are not parsed here.
     */
    @AVIMMessageField(name = "cuArticleId")
    private String articleId;
    @AVIMMessageField(name = "cuArticleTitle")
    private String articleTitle;
    @AVIMMessageField(name = "cuArticleTitleId")
    private String articleTitleId;
    @AVIMMessageField(name = "cuResourceId")
    private String resourceId;
    @AVIMMessageField(name = "cuResourceName")
    private String resourceName;
    @AVIMMessageField(name = "cuCoverImage")
    private String coverImage;
    /**
     * Year and issue are ints, so on a message built in this code an unset one reads as 0.
     */
    @AVIMMessageField(name = "cuYear")
    private int year;
    @AVIMMessageField(name = "cuIssue")
    private int issue;
    @AVIMMessageField(name = "cuSummary")
    private String summary;

    /**
     * Every accessor below is a plain read or write of its field.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleTitleId() {
        return articleTitleId;
    }

    public void setArticleTitleId(String articleTitleId) {
        this.articleTitleId = articleTitleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getIssue() {
        return issue;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
