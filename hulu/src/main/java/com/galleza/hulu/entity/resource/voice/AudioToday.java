package com.galleza.hulu.entity.resource.voice;

import com.galleza.hulu.entity.common.BaseBean;
import java.util.ArrayList;
import java.util.List;

/** The audios of a day in the audio player's list. */
public class AudioToday extends BaseBean {
    /** The day as yyyyMMdd. */
    private long date;
    private List<AudioPlay> articles = new ArrayList<>();

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<AudioPlay> getArticles() {
        return articles;
    }

    public void setArticles(List<AudioPlay> articles) {
        this.articles = articles;
    }
}
