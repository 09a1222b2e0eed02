/*
 * Switches the input menu to voice mode: press-to-speak is shown, the text row is hidden, and the
 * face button returns to its normal icon, so a previously checked emoji state is cleared.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.view.View;

class ShowVoiceModeRunnable implements Runnable {
    final EaseChatInputMenuX inputMenu;
    ShowVoiceModeRunnable(EaseChatInputMenuX inputMenu){
        this.inputMenu = inputMenu;
    }
    @Override
    public void run() {
        inputMenu.pressToSpeakButton.setVisibility(View.VISIBLE);
        inputMenu.edittextLayout.setVisibility(View.GONE);
        inputMenu.faceNormal.setVisibility(View.VISIBLE);
        inputMenu.faceChecked.setVisibility(View.GONE);
    }
}
