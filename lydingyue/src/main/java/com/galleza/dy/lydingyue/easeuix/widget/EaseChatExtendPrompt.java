package com.galleza.dy.lydingyue.easeuix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of ready-made prompts above the chat input; a tap on one is reported with its id.
 */
public class EaseChatExtendPrompt extends LinearLayout {

    /** Told which prompt (id from 1) was tapped. */
    public interface OnPromptItemClickListener {
        void onItemClick(int itemId, View view);
    }

    public EaseChatExtendPrompt(Context context) {
        super(context);
    }

    public EaseChatExtendPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
