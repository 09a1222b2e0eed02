/*
 * Forwards clicks on TakeButton to toggleSubscribe, which holds all the busy and login checks.
 */
package com.galleza.dy.lydingyue.view.button;

import android.view.View;

class TakeClickListener implements View.OnClickListener {
    final TakeButton owner;

    TakeClickListener(TakeButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleSubscribe();
    }
}
