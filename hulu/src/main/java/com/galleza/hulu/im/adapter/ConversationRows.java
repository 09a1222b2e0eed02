/*
 * Fills one conversation row. It looks up the peer through UserInfoLoader and shows the peer's
 * picture and name, a one-line preview of the last message, and the unread badge.
 */
package com.galleza.hulu.im.adapter;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.im.model.LeanchatUser;
import com.galleza.hulu.im.util.UserInfoLoader;

/** Fills a conversation row: the other member, the last message and the unread count. */
final class ConversationRows {
    private ConversationRows() {
    }

    static void bind(BaseViewHolder holder, String peerId, AVIMMessage last, int unread) {
        // A null id skips the lookup, and a peer not yet loaded also gives null. The row then
        // shows the raw id as its name and no picture.
        LeanchatUser peer = peerId == null ? null : UserInfoLoader.getUser(peerId);
        ((SimpleDraweeView) holder.getView(R.id.sdv_conversation_head)).setImageURI(peer == null ? null : peer.getDisplayImage());
        // The badge shows only for a positive count: unread 3 shows "3", while 0 sets empty text
        // and hides the view.
        holder.setText(R.id.tv_conversation_name, peer == null ? peerId : peer.getUsername())
                .setText(R.id.tv_conversation_message, text(last))
                .setText(R.id.tv_conversation_unread, unread > 0 ? String.valueOf(unread) : "")
                .setGone(R.id.tv_conversation_unread, unread > 0);
    }

    /**
     * Text messages show their body, and shared cards show a prefix and their title. Any other
     * type shows a generic marker. instanceof is false for null, so a null message reaches the
     * last line and gives an empty string.
     */
    private static String text(AVIMMessage message) {
        if (message instanceof AVIMTextMessage) {
            return ((AVIMTextMessage) message).getText();
        }
        if (message instanceof IMEntityMessage) {
            return "[分享] " + ((IMEntityMessage) message).getTitle();
        }
        return message == null ? "" : "[消息]";
    }
}
