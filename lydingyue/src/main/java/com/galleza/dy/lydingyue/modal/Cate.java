/*
 * A serializable holder of one category's code, name and image address, with plain accessors and
 * no checks.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * A magazine category: code, name and image.
 */
public class Cate implements java.io.Serializable {
    /**
     * Kept as a String; nothing here checks its format or that it is unique.
     */
    private String categoryCode;
    private String categoryName;
    private String categoryImg;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }
}
