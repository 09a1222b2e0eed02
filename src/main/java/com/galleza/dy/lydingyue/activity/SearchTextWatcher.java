/*
 * Reacts to each edit of the search box after it has been applied. Old hints are cleared and
 * redrawn first. An empty box then shows the start view, while any other text is URL-encoded and
 * used to load new hints.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galleza.dy.lydingyue.util.DebugLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * the text changed over time when user is typing
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
    }

    @Override
    public void afterTextChanged(Editable s){
        // Hints for the previous text are removed before the new request, so they are not shown
        // for the changed text.
        activity.hintWords.clear();
        activity.refreshHintView();
        if (s.length() == 0) {
            activity.startView.setVisibility(View.VISIBLE);
        } else {
            String param;
            try {
                // UTF-8 is always available in Java, so the catch is not reached in practice. The
                // encoded text is lowercased, escapes included: "A B" encodes to "A+B" and is sent
                // as "a+b".
                param = URLEncoder.encode(s.toString(), "UTF-8");
                activity.loadHints(param.toLowerCase());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            DebugLog.debugLog("", s.toString());
        }
    }
}
