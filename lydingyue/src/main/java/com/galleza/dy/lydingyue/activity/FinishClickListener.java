/*
 * Click handler that closes ArticleActivity by calling finish on the activity it was constructed
 * with.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    private final ArticleActivity activity;

    FinishClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
