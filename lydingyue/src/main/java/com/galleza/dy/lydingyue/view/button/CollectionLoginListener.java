/*
 * Handles the login button of CollectionButton's prompt: it closes the dialog first, then starts
 * LoginActivity from the button's own context, and the favourite action is not repeated
 * afterwards.
 */
package com.galleza.dy.lydingyue.view.button;

import android.content.DialogInterface;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.LoginActivity;

class CollectionLoginListener implements DialogInterface.OnClickListener {
    final CollectionButton owner;

    CollectionLoginListener(CollectionButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(owner.getContext(), LoginActivity.class);
        owner.getContext().startActivity(intent);
    }
}
