/*
 * Holds one article entry as parsed from home-screen JSON. Identifiers, author, type codes, source
 * resource fields and the free flag live in this class, while title and summary pass through to
 * the superclass a(String) and b(String). HomeJsonParser.parseArticleItems fills instances through
 * the setters, and MeritPlate reads the first one to show its title, summary and source name.
 */
package com.galleza.dy.lydingyue.home.bean;

public class ArticleItem extends com.andtinder.model.a_2 {
    private String articleId;
    private String titleId;
    private String resourceId;
    private String author;
    private int articleType;
    private int resourceType;
    private String resourceName;
    private String resourceUrl;
    /**
     * True only when the JSON isFree field equals 1; any other number, such as 0 or 2, gives
     * false.
     */
    private boolean free;

    public ArticleItem() {
        super();
    }

    /**
     * Sets the title through a(String), the resource name directly and the summary through the
     * superclass b(String); every other field keeps its default of null, 0 or false.
     */
    public ArticleItem(String title,
                       String resourceName, String summaryText) {
        super();
        a(title);
        this.resourceName = resourceName;
        super.b(summaryText);
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    // title
    @Override
    public String a() {
        // Only delegates to the superclass; the override adds no behaviour of its own.
        return super.a();
    }

    /**
     * Setter counterpart of a(), also a plain pass-through to the superclass.
     */
    @Override
    public void a(String title) {
        super.a(title);
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * There is no summary field here: it is read through the superclass b() and written through
     * b(String), so the constructor's summary and setSummaryText go through the same superclass
     * method.
     */
    public String getSummaryText() {
        return super.b();
    }

    public void setSummaryText(String summaryText) {
        super.b(summaryText);
    }

}
