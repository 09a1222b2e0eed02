package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * A file fetched by url and saved under name; path is set once it was written.
 */
public class DownloadFile implements Serializable {

    private String name;
    private String url;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
