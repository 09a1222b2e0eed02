/*
 * A flat holder for one list entry on top of BaseResource, with plain getters and setters. No
 * getter here creates a default, so string fields and store read null and int fields read 0 until
 * set.
 */
package com.quavevex.reading.mvp.model.entity.resource;

import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

/**
 * One item of a resource list (an article, an issue, a book ...), as lists and catalogs show it.
 */
public class SimpleResourceItem extends BaseResource {

    /**
     * Fixed so that serialized items stored earlier stay readable; a new value makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4027731960218445516L;

    /**
     * Kept apart from the resource id inherited from BaseResource; setId writes only this field
     * and does not change getResourceId.
     */
    private String id;
    private String title;
    /**
     * Column name of the entry. The magazine presenter copies each column's name onto its articles
     * here when it flattens an issue.
     */
    private String column;
    private String intro;
    private String author;
    private String mainColor;
    private String moduleName;
    private String year;
    private String issue;
    /**
     * The int fields below read 0 when absent, so an unset value looks the same as an explicit 0.
     */
    private int contentType;
    private int index;
    private int showLogo;
    private int showMore;
    /**
     * Unlike SimpleResource.getStore, this getter creates no empty SimplePublisher, so it returns
     * null until setStore runs.
     */
    private SimplePublisher store;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(int showLogo) {
        this.showLogo = showLogo;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public SimplePublisher getStore() {
        return store;
    }

    public void setStore(SimplePublisher store) {
        this.store = store;
    }
}
