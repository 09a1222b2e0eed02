/*
 * Keeps one AVIMClient for the logged-in user and sends one-to-one messages through it.
 * isClientOpened first adopts a ChatManager client already logged in as the same user. If that
 * fails, sendMessage opens a fresh client and sends once the open succeeds. Each send asks for a
 * unique, non-transient conversation with the recipient, so repeated sends reach the same
 * conversation. The client and opened fields are shared state and count as open only while the
 * client id matches the current user id.
 */
package com.galleza.hulu.im.manager;

import android.content.Context;
import android.text.TextUtils;

import com.avoscloud.leanchatlib.controller.ChatManager;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.im.IMEntityMessage;

import java.util.Arrays;
import java.util.Collections;

/**
 * Private messages of the logged-in user over LeanCloud IM: the user's IM client is opened on
 * first use, and a message goes into the one conversation between the two users.
 */
public class ImManager {
    private static final ImManager INSTANCE = new ImManager();
    private AVIMClient client;
    private boolean opened;

    private ImManager() {
        // Registering the card type with AVIMMessageManager lets the SDK build IMEntityMessage
        // objects from received messages. Any caller of getInstance therefore triggers it.
        AVIMMessageManager.registerAVIMMessageType(IMEntityMessage.class);
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /** The client of the logged-in user is open. */
    public boolean isClientOpened() {
        ChatManager chat = ChatManager.getInstance();
        // A client is adopted only when the chat manager is logged in as the very user id the app
        // holds. A session for another user is left alone, and the result stays false until
        // sendMessage opens a client.
        if (!isOpenFor(client) && chat.isLogin() && TextUtils.equals(chat.getSelfId(), UserManager.getInstance().getUserId())) {
            // the chat screens opened the user's client already
            client = chat.getImClient();
            opened = true;
        }
        return isOpenFor(client);
    }

    private boolean isOpenFor(AVIMClient client) {
        // After a logout or a switch of user, the stored client no longer matches getUserId. It
        // then counts as closed even while opened is still true.
        return opened && client != null && TextUtils.equals(client.getClientId(), UserManager.getInstance().getUserId());
    }

    /** Sends the message to the user; the callback (may be null) hears how it went. */
    public void sendMessage(Context context, final String userId, final AVIMMessage message,
                            final AVIMConversationCallback callback) {
        final String me = UserManager.getInstance().getUserId();
        // A missing sender or recipient fails at once with OTHER_CAUSE, and no client is opened.
        if (TextUtils.isEmpty(me) || TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.done(new AVIMException(AVException.OTHER_CAUSE, "no logged-in user or no recipient"));
            }
            return;
        }
        if (isClientOpened()) {
            send(userId, message, callback);
            return;
        }
        // The field is replaced before open completes. opened then records the outcome, so later
        // calls skip this step after a success.
        client = AVIMClient.getInstance(me);
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                opened = e == null;
                if (opened) {
                    send(userId, message, callback);
                } else if (callback != null) {
                    callback.done(e);
                }
            }
        });
    }

    private void send(String userId, final AVIMMessage message, final AVIMConversationCallback callback) {
        // One member, an empty name and empty attributes, not transient and unique. An existing
        // conversation between the two users is returned instead of a new one.
        client.createConversation(Arrays.asList(userId), "", Collections.<String, Object>emptyMap(), false, true,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        if (e != null) {
                            if (callback != null) {
                                callback.done(e);
                            }
                            return;
                        }
                        // With no caller callback, a no-op callback is passed in place of null.
                        conversation.sendMessage(message, callback != null ? callback : new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException error) {
                                // a message nobody waits for
                            }
                        });
                    }
                });
    }
}
