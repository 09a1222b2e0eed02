/*
 * Reports the watched view gaining focus to the primary menu's listener as an edit-text click.
 * Losing focus does nothing, and nothing happens when no listener is set.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.view.View;

class PrimaryMenuFocusListener implements View.OnFocusChangeListener {
    final EaseChatPrimaryMenuX primaryMenu;
     PrimaryMenuFocusListener(EaseChatPrimaryMenuX primaryMenu){
        this.primaryMenu = primaryMenu;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(primaryMenu.listener != null){
                primaryMenu.listener.onEditTextClicked();
            }
        }
    }
}
