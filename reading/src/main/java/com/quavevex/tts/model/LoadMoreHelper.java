package com.quavevex.tts.model;

/**
 * An article that can be read aloud: its id, titles, cover and text.
 */
public interface LoadMoreHelper {
    String getArticleId();

    String getArticleTitle();

    String getArticleSubtitle();

    String getCover();

    String getContent();
}
