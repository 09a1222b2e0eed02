/*
 * A serializable holder of an article's id, title and author, read and set only through plain
 * accessors.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * An article listed in a catalog section.
 */
public class Article implements java.io.Serializable {
    private String id;
    private String title;
    /**
     * All three fields stay null until they are set.
     */
    private String author;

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
}
