package com.galleza.hulu.entity.resource.search;

import com.galleza.hulu.entity.resource.SimpleItem;

/** An article found by a search, with the matched words. */
public class SearchArticle extends SimpleItem {
    private String highlight;

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }
}
