/*
 * Mirrors subscribe results from a TakeButton onto one Magazine. A successful subscribe sets its
 * subscribed flag and a successful removal clears it, while both failures leave the flag as it
 * was, so the row rebinds with its prior state.
 */
package com.galleza.dy.lydingyue.adapter;

import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.view.button.TakeButton;

/**
 * 名称：订阅回调<br>
 */
class TakeCallback implements TakeButton.TakeListener {

    final MagazineAdapter2 adapter;
    final Magazine magazine;

    TakeCallback(MagazineAdapter2 adapter, Magazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void takeSuccess() {
        magazine.setSubscribed(true);
    }

    @Override
    public void takeFailure() {

    }

    @Override
    public void removeTakeSuccess() {
        magazine.setSubscribed(false);
    }

    @Override
    public void removeTakeFailure() {

    }
}
