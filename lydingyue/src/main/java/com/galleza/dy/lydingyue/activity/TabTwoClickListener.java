/*
 * Click handler that calls ArticleActivity.shareTo with 2; TabOneClickListener does the same with
 * 1.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class TabTwoClickListener implements View.OnClickListener {

    private final ArticleActivity activity;

    TabTwoClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTo(2);
    }
}
