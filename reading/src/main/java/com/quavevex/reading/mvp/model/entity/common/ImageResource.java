/*
 * Serializable description of one image: its id, its address and its pixel size, with no checks on
 * any field.
 */
package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * An image of the API: its id, address and size.
 */
public class ImageResource implements Serializable {

    private static final long serialVersionUID = 1838871902476013458L;

    private String id;
    private String url;
    private int width;
    private int height;

    public ImageResource() {
    }

    /**
     * Fills only the address. The id stays null and width and height read as 0 until set.
     */
    public ImageResource(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
