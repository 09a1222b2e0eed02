/*
 * When a popup window closes, hides ArticleActivity's mask view with INVISIBLE, which keeps its
 * space in the layout, unlike GONE.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    private final ArticleActivity activity;

    PopupDismissListener2(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskView.setVisibility(View.INVISIBLE);
    }
}
