/*
 * Routes taps from the emoji panel into the chat input menu. A small emoji's text is turned into a
 * styled span by EaseSmileUtils and inserted into the primary menu's edit field. A big expression
 * goes to the menu's external listener instead, and the delete key is forwarded to the primary
 * menu.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;

class InputMenuEmojiListener implements EaseEmojiconMenuBase.EaseEmojiconMenuListener {
    final EaseChatInputMenuX inputMenu;
    InputMenuEmojiListener(EaseChatInputMenuX inputMenu){
        this.inputMenu = inputMenu;
    }
    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        if(emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION){
            // An emoji without text is ignored, so nothing is inserted.
            if(emojicon.getEmojiText() != null){
                inputMenu.primaryMenu.onEmojiconInputEvent(EaseSmileUtils.getSmiledText(inputMenu.context,emojicon.getEmojiText()));
            }
        }else{
            // With no listener registered, a big expression tap is dropped.
            if(inputMenu.listener != null){
                inputMenu.listener.onEmojiconClick(emojicon);
            }
        }
    }

    @Override
    public void onDeleteImageClicked() {
        inputMenu.primaryMenu.onEmojiconDeleteEvent();
    }
}
