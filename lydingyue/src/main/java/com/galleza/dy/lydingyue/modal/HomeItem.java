/*
 * A plain holder for one entry of the recommended list, with getters and setters and no logic.
 * Unlike most models here it does not implement Serializable, so it cannot travel as a
 * Serializable extra.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * One entry of a list of recommended articles: type 1 an article without an image, 2 one with an
 * image; the date is shown as formatted and kept as the server gave it.
 */
public class HomeItem {
    /**
     * Values other than 1 and 2 are stored unchanged; nothing here checks them.
     */
    private int type;
    private String title;
    private String imageUrl;
    private String id;
    private String resourceID;
    private String summary;
    /**
     * An int flag that reads 0 when unset.
     */
    private int isFavorite;
    /**
     * date holds the display text and dateRaw the server's value; setting one does not update the
     * other.
     */
    private String date;
    private String dateRaw;
    private String author;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateRaw() {
        return dateRaw;
    }

    public void setDateRaw(String dateRaw) {
        this.dateRaw = dateRaw;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
