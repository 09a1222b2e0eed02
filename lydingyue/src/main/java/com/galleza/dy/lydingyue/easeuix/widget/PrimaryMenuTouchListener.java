/*
 * Hands each touch on the press-to-speak view to the primary menu's listener and returns its
 * answer on consuming the event. Without a listener it returns false, so the touch is not
 * consumed.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.view.MotionEvent;
import android.view.View;

class PrimaryMenuTouchListener implements View.OnTouchListener {
    final EaseChatPrimaryMenuX primaryMenu;
    PrimaryMenuTouchListener(EaseChatPrimaryMenuX primaryMenu){
        this.primaryMenu = primaryMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(primaryMenu.listener != null){
            return  primaryMenu.listener.onPressToSpeakBtnTouch(v,event);
        }
        return false;
    }
}
