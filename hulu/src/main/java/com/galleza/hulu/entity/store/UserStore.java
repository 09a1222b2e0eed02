/*
 * A Serializable bean of six strings: store id, name, intro, category id and two image ids. Each
 * accessor reads or writes a single field with no validation.
 */
package com.galleza.hulu.entity.store;

import java.io.Serializable;

/** A store being opened or edited: its name, category and pictures (uploaded image ids). */
public class UserStore implements Serializable {
    /**
     * Nothing here requires any field to be set, so all six start as null.
     */
    private String storeId;
    private String name;
    private String intro;
    private String categoryId;
    /**
     * Stores image ids as strings; this class holds no image data.
     */
    private String coverImageId;
    private String displayImageId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getDisplayImageId() {
        return displayImageId;
    }

    public void setDisplayImageId(String displayImageId) {
        this.displayImageId = displayImageId;
    }
}
