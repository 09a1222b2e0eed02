package com.quavevex.reading.mvp.model.entity.request;

/**
 * The tags to put on an article (replacing its old ones).
 */
public class ArticleTagEditParm implements java.io.Serializable {
    private String articleId;
    private java.util.List<String> names;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public java.util.List<String> getNames() {
        return names;
    }

    public void setNames(java.util.List<String> names) {
        this.names = names;
    }
}
