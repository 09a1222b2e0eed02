/*
 * Closes the article menu dialog when clicked; FSSArticleDialog attaches it to the add-other
 * entry.
 */
package com.galleza.dy.lydingyue.social.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    private final FSSArticleDialog dialog;

    DismissClickListener(FSSArticleDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
