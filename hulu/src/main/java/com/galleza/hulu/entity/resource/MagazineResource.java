/*
 * Extends SimpleResource with two article lists, all articles and the free ones; each setter
 * stores the given list reference, and nothing checks one list against the other.
 */
package com.galleza.hulu.entity.resource;

import com.galleza.hulu.entity.resourcev2.SimpleResource;

import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

public class MagazineResource extends SimpleResource {

    private List<SimpleArticle> articles;
    private List<SimpleArticle> freeArticles;

    public List<SimpleArticle> getFreeArticles() {
        return freeArticles;
    }

    public void setFreeArticles(List<SimpleArticle> freeArticles) {
        this.freeArticles = freeArticles;
    }

    public List<SimpleArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleArticle> articles) {
        this.articles = articles;
    }
}
