package com.galleza.hulu.entity.resource.voice;

import com.galleza.hulu.entity.common.BaseBean;
import java.util.List;

/** The audios of a day in the audio player's list. */
public class AudioToday extends BaseBean {
    private String date;
    private List<Audio> articles;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Audio> getArticles() {
        return articles;
    }

    public void setArticles(List<Audio> articles) {
        this.articles = articles;
    }
}
