package com.galleza.hulu.entity.diary;

import com.galleza.hulu.entity.common.BaseBean;

/** A picture picked for a diary, or the add button (which has no path) at the end of the row. */
public class DiaryImage extends BaseBean {
    private String path;
    private String uri;
    public DiaryImage(android.net.Uri uri) {
    this.uri = uri.toString();
    }
    
    public DiaryImage(String path, android.net.Uri uri) {
    this.path = path;
    this.uri = uri.toString();
    }
    
    /** A picked picture; the add button is not. */
    public boolean isVisible() {
    return path != null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
