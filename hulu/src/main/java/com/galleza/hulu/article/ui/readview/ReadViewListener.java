package com.galleza.hulu.article.ui.readview;

import com.galleza.hulu.article.ui.ReadFragment;
import com.galleza.hulu.entity.resource.article.Article;

/** What a reading page tells its screen. */
public interface ReadViewListener {
    void onFragmentReady(ReadFragment fragment);

    void onScroll(int articleId, int currentScroll, int contentHeight, int lastScroll, int webViewHeight);

    /** The article of page {@code position} loaded; null when it is empty or failed. */
    void onArticleLoaded(Article article, int position);
}
