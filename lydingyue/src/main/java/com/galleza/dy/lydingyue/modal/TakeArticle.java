/*
 * Holds one article's author, ID, image, title, summary and favourite flag, filled and read only
 * through plain setters and getters with no checks or derived values.
 */
package com.galleza.dy.lydingyue.modal;

public class TakeArticle {
    private String Author;
    private String ID;
    private String Image;
    /**
     * Held as an int, not a boolean, and never range-checked, so any value passed to the setter is
     * kept.
     */
    private int IsFavorite;
    private String Summary;
    private String Title;

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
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
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getSummary() {
        return Summary;
    }
    public void setSummary(String Summary) {
        this.Summary = Summary;
    }
    public String getAuthor() {
        return Author;
    }
    public void setAuthor(String Author) {
        this.Author = Author;
    }
}
