/*
 * A serializable holder of a related article's id, title, resource, year, issue and cover
 * pictures, with plain accessors and no logic.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * An article related to the one being read.
 */
public class RelevantArticle implements java.io.Serializable {
    private String id;
    private String title;
    private String resourceID;
    private String resourceName;
    /**
     * An int code that reads 0 when unset and is not checked here.
     */
    private int resourceType;
    /**
     * year and issue are ints, so unset values read as 0 rather than null.
     */
    private int year;
    private int issue;
    /**
     * Addresses of cover pictures; null until set.
     */
    private String[] coverPicList;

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

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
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

    public String[] getCoverPicList() {
        // Returns the stored array itself, so a caller that changes an element changes this
        // object.
        return coverPicList;
    }

    public void setCoverPicList(String[] coverPicList) {
        // Keeps the caller's array rather than a copy.
        this.coverPicList = coverPicList;
    }
}
