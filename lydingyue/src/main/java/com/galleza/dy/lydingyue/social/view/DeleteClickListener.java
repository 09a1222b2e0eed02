/*
 * Handles the delete menu entry: it sends the server delete for the current item, starts its row
 * collapse and closes the menu.
 */
package com.galleza.dy.lydingyue.social.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
    private final FSSArticleDialog dialog;

    DeleteClickListener(FSSArticleDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.deleteArticle(dialog.shareItem.getId());
        dialog.animateDeleteItem(dialog.itemView, dialog.index);
        dialog.dialog.dismiss();
    }
}
