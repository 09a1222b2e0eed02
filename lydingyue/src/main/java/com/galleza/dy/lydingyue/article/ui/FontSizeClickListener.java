/*
 * Opens the font size dialog on click through showFontMenu, which builds the dialog on first use.
 */
package com.galleza.dy.lydingyue.article.ui;

import android.view.View;

class FontSizeClickListener implements View.OnClickListener {

    final AriticlePrivateActivity activity;

    FontSizeClickListener(AriticlePrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFontMenu();
    }
}
