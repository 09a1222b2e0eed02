/*
 * Adds to BaseResourceItem a list of article items and a column string; each method reads or
 * writes a single field.
 */
package com.galleza.hulu.entity.resourcev2.magazine;

import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import java.util.List;

/** A column of a magazine issue with its articles. */
public class MagazineResourceItem extends BaseResourceItem {
    /**
     * Null until setArticles is called; the stored list is the caller's own reference, not a copy.
     */
    private List<BaseResourceItem> articles;

    public List<BaseResourceItem> getArticles() {
        return articles;
    }

    public void setArticles(List<BaseResourceItem> articles) {
        this.articles = articles;
    }

    private String column;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}
