package com.quavevex.reading.mvp.model.entity.request;

/**
 * Finding an article group by its name.
 */
public class ArticleGroupParm implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
