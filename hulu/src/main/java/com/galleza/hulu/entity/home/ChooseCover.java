/*
 * Adds a source's logo and name and a list of articles to the fields it inherits from
 * SimpleResource.
 */
package com.galleza.hulu.entity.home;

import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import java.util.List;

/** A pick of the choose page: a cover with its source's logo. */
public class ChooseCover extends SimpleResource {
    private String sourceLogo;
    private String sourceName;
    /**
     * Held by reference: getArticles returns the list set last, and null before any setArticles.
     */
    private List<SimpleArticle> articles;

    public List<SimpleArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<SimpleArticle> articles) {
        this.articles = articles;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
