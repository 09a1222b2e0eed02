/*
 * Binds a Room to a row of the chat list. otherMember picks the conversation member who is not the
 * current user, and that id gives the shown name. The last message goes to a shorthand helper, and
 * the unread badge shows only for a positive count. The click listener, set again on each bind,
 * opens ChatRoomActivity with the chosen member id as an extra.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.leancloudiIm.activity.ChatRoomActivity;
import com.galleza.dy.lydingyue.leancloudiIm.util.LCUtils;

/**
 * A conversation of the chat list: the other member, the last message and the unread count; a tap
 * opens the conversation.
 */
public class LcConversationItemHolder extends LcCommonViewHolder {
    private final TextView nameView;
    private final TextView messageView;
    private final TextView unreadView;

    public LcConversationItemHolder(ViewGroup root) {
        super(root.getContext(), root, R.layout.lc_conversation_item);
        nameView = (TextView) itemView.findViewById(R.id.conversation_name);
        messageView = (TextView) itemView.findViewById(R.id.conversation_message);
        unreadView = (TextView) itemView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void bindData(Object o) {
        final Room room = (Room) o;
        // Null when the room has no conversation object. The name is then null, and a tap starts
        // the chat screen with a null member id.
        final String memberId = otherMember(room);
        // the chat's name of the member (the rooms were found with their members)
        String name = memberId == null ? null : ThirdPartUserUtils.getUserName(memberId);
        nameView.setText(name);
        messageView.setText(room.getLastMessage() == null ? ""
                : LCUtils.getMessageeShorthand(getContext(), room.getLastMessage(), name));
        unreadView.setVisibility(room.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // The count is written even when the badge is hidden, e.g. 0 with visibility GONE.
        unreadView.setText(String.valueOf(room.getUnreadCount()));
        // Set on every bind so the listener captures this row's member id and replaces any
        // listener from an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChatRoomActivity.class);
                intent.putExtra(Constants.MEMBER_ID, memberId);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Returns the first member whose id differs from the current user's. If every member equals
     * the current user, or the member list is empty, it returns the current user's id, e.g.
     * members [me] gives me. A missing conversation gives null.
     */
    private static String otherMember(Room room) {
        if (room.getConversation() == null) {
            return null;
        }
        String self = ChatManager.getInstance().getSelfId();
        for (String member : room.getConversation().getMembers()) {
            if (!member.equals(self)) {
                return member;
            }
        }
        return self;
    }
}
