/*
 * Article group holding a list of SimpleResourceItem articles plus a total count that is set
 * independently of that list.
 */
package com.quavevex.reading.mvp.model.entity.resource.articleGroup;

import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class TagArticleGroup extends SimpleResource {

    private static final long serialVersionUID = -1437372369918566145L;
    private List<SimpleResourceItem> articles;
    private int total;

    /**
     * Counts only the articles held now, and returns 0 when the list is null. For example, total
     * 50 with 10 articles loaded gives getSize 10.
     */
    public int getSize() {
        return articles == null ? 0 : articles.size();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SimpleResourceItem> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleResourceItem> articles) {
        this.articles = articles;
    }


}
