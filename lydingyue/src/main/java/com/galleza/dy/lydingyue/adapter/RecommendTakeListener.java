/*
 * Keeps a TakeMagazine's getIsSubscribed value in step with TakeButton results: 1 after a
 * successful subscribe and 0 after a successful removal. Failures change nothing, and
 * RecommendMagazineAdapter reads the value on the next bind.
 */
package com.galleza.dy.lydingyue.adapter;

import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.view.button.TakeButton;

class RecommendTakeListener implements TakeButton.TakeListener {
    final RecommendMagazineAdapter adapter;
    final TakeMagazine magazine;

    RecommendTakeListener(RecommendMagazineAdapter adapter, TakeMagazine magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void takeSuccess() {
        this.magazine.setIsSubscribed(1);
    }

    @Override
    public void takeFailure() {

    }

    @Override
    public void removeTakeSuccess() {
        this.magazine.setIsSubscribed(0);
    }

    @Override
    public void removeTakeFailure() {

    }
}
