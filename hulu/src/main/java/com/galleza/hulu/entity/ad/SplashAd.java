package com.galleza.hulu.entity.ad;

import com.galleza.hulu.entity.common.BaseBean;

/** The ad the splash screen shows: its picture (a local file once loaded) and the address it opens. */
public class SplashAd extends BaseBean {
    private String id;
    private String coverImage;
    private String coverPath;
    private String appUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
