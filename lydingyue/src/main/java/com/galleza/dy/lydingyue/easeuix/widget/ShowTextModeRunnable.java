/*
 * Switches the input menu to text mode: the text row is shown with the normal face icon, and
 * press-to-speak is hidden. It differs from emoji mode only in which face icon shows.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.view.View;

class ShowTextModeRunnable implements Runnable {
    final EaseChatInputMenuX inputMenu;
    ShowTextModeRunnable(EaseChatInputMenuX inputMenu){
        this.inputMenu = inputMenu;
    }
    @Override
    public void run() {
        inputMenu.edittextLayout.setVisibility(View.VISIBLE);
        inputMenu.faceNormal.setVisibility(View.VISIBLE);
        inputMenu.faceChecked.setVisibility(View.GONE);
        inputMenu.pressToSpeakButton.setVisibility(View.GONE);
    }
}
