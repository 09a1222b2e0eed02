/*
 * Gson type token for a List of String, keeping the generic type at runtime. It holds the hint
 * response handler.
 */
package com.galleza.dy.lydingyue.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<String>> {
    final SearchActivity.HintResponseHandler callback;

    SearchHistoryTypeToken(SearchActivity.HintResponseHandler callback) {
        this.callback = callback;
    }
}
