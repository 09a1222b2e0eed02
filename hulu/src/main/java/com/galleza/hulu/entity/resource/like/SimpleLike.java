package com.galleza.hulu.entity.resource.like;

import com.galleza.hulu.entity.resource.SimpleItem;

/** A liked item: a sentence with its source, or a liked article. */
public class SimpleLike extends SimpleItem {
    private String sourceName;
    private String likeTime;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }
}
