/*
 * Click handler for CollectionButton: it asks the user to log in, or, when the button is selected
 * and both ids are set, starts a favourite removal.
 */
package com.galleza.dy.lydingyue.view.button;

import android.text.TextUtils;
import android.view.View;

import com.galleza.dy.lydingyue.common.LoginManager;

class CollectionClickListener implements View.OnClickListener {
    final CollectionButton owner;

    CollectionClickListener(CollectionButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.ready) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                owner.showLoginDialog();
            } else if (!TextUtils.isEmpty(owner.articleId) && !TextUtils.isEmpty(owner.columnId)) {
                // Clearing ready before the call blocks repeat clicks until
                // CollectionRemoveHandler sets it back.
                if (owner.selected) {
                    owner.ready = false;
                    owner.favarticleEngine.removeFavarticle(owner.removeHandler, owner.articleId, owner.columnId);
                }
            }
        }
    }
}
