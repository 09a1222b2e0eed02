/*
 * Plain serializable holder for an offered update: title, text, download address, version name and
 * number, and whether it is forced. It has only getters and setters and compares no versions, so
 * an unset versionCode stays 0 and an unset forced stays false.
 */
package com.quavevex.reading.mvp.model.entity.common;

import java.io.Serializable;

/**
 * A newer version of the program that the server offers.
 */
public class AppUpdate implements Serializable {

    private String title;
    private String content;
    private String url;
    private String versionName;
    /**
     * An int version number, kept apart from the display name in versionName.
     */
    private int versionCode;
    private boolean forced;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }
}
