package com.galleza.hulu.thor.model.callback;

import com.galleza.hulu.entity.resource.article.SimpleArticle;

import java.util.List;

/** A page of a folder's articles and the count over all pages. */
public interface FolderArticlesCallback {
    void onSuccess(List<SimpleArticle> articles, int total);

    void onError(int errorCode, String message);
}
