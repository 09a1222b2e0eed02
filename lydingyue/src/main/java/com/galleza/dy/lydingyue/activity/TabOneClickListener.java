/*
 * Click handler that calls ArticleActivity.shareTo with 1; TabTwoClickListener does the same with
 * 2.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {

    private final ArticleActivity activity;

    TabOneClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTo(1);
    }
}
