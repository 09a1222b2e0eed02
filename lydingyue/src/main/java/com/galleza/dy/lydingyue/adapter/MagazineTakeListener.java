/*
 * Keeps a Magazine's subscribed flag in step with TakeButton results: a successful subscribe sets
 * it true, a successful removal sets it false, and failures leave it unchanged.
 * MagazineListAdapter reads that flag on the next bind to set the button's selected state.
 */
package com.galleza.dy.lydingyue.adapter;

import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.view.button.TakeButton;

class MagazineTakeListener implements TakeButton.TakeListener {
    final MagazineListAdapter adapter;
    final Magazine magazine;

    MagazineTakeListener(MagazineListAdapter adapter, Magazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void takeSuccess() {
        this.magazine.setSubscribed(true);
    }

    @Override
    public void takeFailure() {

    }

    @Override
    public void removeTakeSuccess() {
        this.magazine.setSubscribed(false);
    }

    @Override
    public void removeTakeFailure() {

    }
}
