/*
 * Adds store and sale details to ResourceInfo: a store resource id, int values for added-to-store
 * and on-sale, and a free article list kept apart from the inherited articles list.
 */
package com.galleza.hulu.entity.resource;

import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

public class ResourceEntity extends ResourceInfo {

    private String storeResourceId;
    /**
     * Plain ints rather than booleans; this class attaches no meaning or range to their values.
     */
    private int isAddStore;
    private int onSale;


    private List<SimpleArticle> freeArticles;

    public List<SimpleArticle> getFreeArticles() {
        return freeArticles;
    }

    public void setFreeArticles(List<SimpleArticle> freeArticles) {
        this.freeArticles = freeArticles;
    }

    public int getIsAddStore() {
        return isAddStore;
    }

    public void setIsAddStore(int isAddStore) {
        this.isAddStore = isAddStore;
    }

    public int getOnSale() {
        return onSale;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public String getStoreResourceId() {
        return storeResourceId;
    }

    public void setStoreResourceId(String storeResourceId) {
        this.storeResourceId = storeResourceId;
    }
}
