/*
 * Groups MagazineItem entries under one column name; MagazineInfo keeps a list of these as its
 * items, giving a two-level structure of issue, column and article.
 */
package com.galleza.hulu.entity.resource.magazine;

import com.galleza.hulu.entity.common.BaseBean;
import java.util.List;

/** A group of a magazine issue's articles under a column name. */
public class Magazine extends BaseBean {
    private String column;
    private List<MagazineItem> articles;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public List<MagazineItem> getArticles() {
        return articles;
    }

    public void setArticles(List<MagazineItem> articles) {
        this.articles = articles;
    }
}
