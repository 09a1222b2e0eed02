/*
 * Holds one picture's id, address, width and height as plain fields.
 */
package com.galleza.hulu.entity.common;

/** A picture the user may choose as cover or avatar. */
public class CoverImage extends BaseBean {
    private String id;
    private String url;
    /**
     * Sizes are ints, so cast before taking a ratio: 800 / 600 in int arithmetic gives 1, while
     * 800 / 600f gives about 1.33. Both are 0 until set, and an int division by 0 throws
     * ArithmeticException.
     */
    private int width;
    private int height;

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
