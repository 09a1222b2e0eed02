/*
 * Login action of TakeButton's prompt: it closes the dialog, then opens LoginActivity from the
 * control's context; the subscription is not sent again after login.
 */
package com.galleza.dy.lydingyue.view.button;

import android.content.DialogInterface;
import android.content.Intent;

import com.galleza.dy.lydingyue.activity.LoginActivity;

class TakeLoginListener implements DialogInterface.OnClickListener {
    final TakeButton owner;

    TakeLoginListener(TakeButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent intent = new Intent(owner.getContext(), LoginActivity.class);
        owner.getContext().startActivity(intent);
    }


}
