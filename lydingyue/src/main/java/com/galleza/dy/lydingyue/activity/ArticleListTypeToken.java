/*
 * Captures List<RecArticles> as a Gson type by subclassing TypeToken, and carries the
 * AllSiftActivity response handler it is given.
 */
package com.galleza.dy.lydingyue.activity;

import com.galleza.dy.lydingyue.modal.RecArticles;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleListTypeToken extends TypeToken<List<RecArticles>> {
    final AllSiftActivity.ArticleResponseHandler callback;

    ArticleListTypeToken(AllSiftActivity.ArticleResponseHandler callback) {
        this.callback = callback;
    }
}
