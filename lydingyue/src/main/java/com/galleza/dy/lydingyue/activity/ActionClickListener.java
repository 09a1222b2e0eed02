/*
 * Forwards a click on the view it is attached to into ArticleActivity.showMenu, using the activity
 * passed in at construction.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    private final ArticleActivity activity;

    ActionClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
