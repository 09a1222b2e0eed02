/*
 * Handles both card-stack callbacks the same way, having the verse screen advance its swipe count
 * and refresh its buttons.
 */
package com.galleza.dy.lydingyue.verse.ui;

class CardSwipeListener implements com.andtinder.model.a_2.a_3 {
    final VerseActivity activity;

    CardSwipeListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.updateActionButtons();
    }

    @Override
    public void b() {
        activity.updateActionButtons();
    }
}
