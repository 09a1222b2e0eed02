/*
 * A bean with a nullable Long id and a name, offering a no-argument constructor and one that sets
 * both fields.
 */
package com.galleza.hulu.entity.search;

/** A search word the user entered, kept as search history. */
public class SearchLabelItem {
    /**
     * A boxed Long, so unlike a primitive long it may be null.
     */
    private Long autoId;
    private String name;

    public SearchLabelItem() {
    }

    public SearchLabelItem(Long autoId, String name) {
        this.autoId = autoId;
        this.name = name;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
