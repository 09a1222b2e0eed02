/*
 * A serializable holder of one listed article's fields, filled and read only through plain getters
 * and setters. Text fields stay null and int fields stay 0 until they are set.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * One article of an issue's contents or of the favorites: ids, title, author, summary and issue.
 */
public class Content implements java.io.Serializable {
    private String id;
    private String title;
    private String author;
    private String summary;
    /**
     * Id and name of the resource the article comes from, read through getResourceID and
     * getResourceName.
     */
    private String resourceID;
    private String resourceName;
    /**
     * Kept as the String that was given, not parsed into a date.
     */
    private String addedTime;
    /**
     * year, issue and no are ints, so an unset one reads as 0 rather than null.
     */
    private int year;
    private int issue;
    private int no;
    /**
     * An int code read through getType; its values are not checked here.
     */
    private int type;
    /**
     * An int, not a boolean; nothing here limits it to 0 or 1.
     */
    private int isFavorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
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

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
