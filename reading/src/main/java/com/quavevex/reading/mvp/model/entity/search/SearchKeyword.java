/*
 * Holds one suggested keyword and its count as plain fields.
 */
package com.quavevex.reading.mvp.model.entity.search;

import java.io.Serializable;

/**
 * A keyword that search suggests.
 */
public class SearchKeyword implements Serializable {

    private String keyword;
    /**
     * Reads 0 when unset, which cannot be told apart from a real count of zero.
     */
    private int count;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
