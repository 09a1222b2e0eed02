package com.galleza.hulu.im.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avoscloud.leanchatlib.controller.ChatConstants;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.im.IMEntityMessage;
import com.galleza.hulu.im.ui.ChatRoomActivity;
import com.galleza.hulu.util.ToastUtils;

/** Opens the private chat with a user, optionally with an item to share and a first text. */
public final class ChatUtil {
    private ChatUtil() {
    }

    public static void startChat(Context context, String userId) {
        openChat(context, userId, true);
    }

    /** The chat with the user; with checkLogin, a signed-out user is sent to log in first. */
    public static void openChat(Context context, String userId, boolean checkLogin) {
        startChat(context, userId, checkLogin, null, null);
    }

    /**
     * The chat with the user, with the card of a shared item ready to send and the text that
     * goes with it already typed.
     */
    public static void startChat(Context context, String userId, boolean checkLogin, IMEntityMessage share, String text) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (checkLogin && !UserManager.getInstance().checkLogin(context)) {
            return;
        }
        if (userId.equals(UserManager.getInstance().getUserId())) {
            ToastUtils.show("不能和自己聊天");
            return;
        }
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(ChatConstants.PEER_ID, userId);
        if (share != null) {
            intent.putExtra(ChatRoomActivity.EXTRA_SHARE_TITLE, share.getTitle());
            intent.putExtra(ChatRoomActivity.EXTRA_SHARE_INTRO, share.getIntro());
            intent.putExtra(ChatRoomActivity.EXTRA_SHARE_COVER, share.getCoverImage());
            intent.putExtra(ChatRoomActivity.EXTRA_SHARE_TYPE, share.getEntityType());
            intent.putExtra(ChatRoomActivity.EXTRA_SHARE_ID, share.getEntityId());
        }
        intent.putExtra(ChatRoomActivity.EXTRA_TEXT, text);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
