/*
 * Stand-in for EaseUI's provider of custom chat rows (see EaseChatMessageList).
 */
package com.easemob.easeui.widget.chatrow;

import android.view.View;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    /** A type above 0 for a message this provider draws, else 0 or less. */
    int getCustomChatRowType(EMMessage message);

    View getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
