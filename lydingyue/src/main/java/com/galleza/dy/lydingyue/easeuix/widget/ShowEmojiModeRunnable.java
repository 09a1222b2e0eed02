/*
 * Switches the input menu to emoji mode: the text row is shown, the face button swaps to its
 * checked icon, and press-to-speak is hidden. It changes views directly, so it must run on the UI
 * thread.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.view.View;

class ShowEmojiModeRunnable implements Runnable {
    final EaseChatInputMenuX inputMenu;
    ShowEmojiModeRunnable(EaseChatInputMenuX inputMenu){
        this.inputMenu = inputMenu;
    }
    @Override
    public void run() {
        inputMenu.edittextLayout.setVisibility(View.VISIBLE);
        inputMenu.faceNormal.setVisibility(View.GONE);
        inputMenu.faceChecked.setVisibility(View.VISIBLE);
        inputMenu.pressToSpeakButton.setVisibility(View.GONE);
    }
}
