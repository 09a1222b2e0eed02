/*
 * Stand-in for LeanChat's chat manager over the LeanCloud IM stand-in: it opens and closes the
 * current user's IM client, creates single chats, and keeps the user's rooms. A received typed
 * message adds its room, counts it unread and is announced on both EventBus generations the
 * callers listen on (ImTypeMessageEvent, MessageEvents.MessageUpdateEvent and the unread count
 * event c.e); opening and closing the client announce ConnectionStateEvent, c.a_2 and m.d.
 */
package com.avoscloud.leanchatlib.controller;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.d.m;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.event.ConnectionStateEvent;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.ConversationType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();

    private final AVIMTypedMessageHandler<AVIMTypedMessage> messageHandler = new RoomMessageHandler();
    private AVIMClient client;
    private String selfId;
    private boolean opened;

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
    }

    /** This stand-in writes no log, so there is nothing to switch. */
    public void setDebugEnabled(boolean debugEnabled) {
    }

    public static void postEvent(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private void postConnection(boolean connected) {
        postEvent(new ConnectionStateEvent(connected));
        postEvent(new com.avoscloud.leanchatlib.c.a_2(connected));
        postEvent(new m.d(connected));
    }

    public void openClient(Context context, final String clientId, final AVIMClientCallback callback) {
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, messageHandler);
        final AVIMClient newClient = AVIMClient.getInstance(clientId);
        newClient.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    client = newClient;
                    selfId = clientId;
                    opened = true;
                    postConnection(true);
                }
                if (callback != null) {
                    callback.done(avimClient, e);
                }
            }
        });
    }

    public void closeWithCallback(final AVIMClientCallback callback) {
        if (client == null) {
            if (callback != null) {
                callback.done(null, null);
            }
            return;
        }
        client.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                opened = false;
                client = null;
                selfId = null;
                postConnection(false);
                if (callback != null) {
                    callback.done(avimClient, e);
                }
            }
        });
    }

    public boolean isLogin() {
        return opened && selfId != null;
    }

    public String getSelfId() {
        return selfId;
    }

    public AVIMClient getImClient() {
        return client;
    }

    public RoomsTable getRoomsTable() {
        return RoomsTable.getInstanceByUserId(selfId);
    }

    /** Finds the single chat with the member, or creates it. */
    public void createSingleConversation(String memberId, AVIMConversationCreatedCallback callback) {
        if (client == null) {
            callback.done(null, new AVIMException(119, "IM client is not open"));
            return;
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put(ConversationType.TYPE_KEY, ConversationType.Single.getValue());
        client.createConversation(Collections.singletonList(memberId), "", attributes, false, true, callback);
    }

    private class RoomMessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient receiver) {
            if (!receiver.getClientId().equals(selfId)) {
                return;
            }
            RoomsTable rooms = getRoomsTable();
            rooms.insertRoom(conversation.getConversationId());
            if (!selfId.equals(message.getFrom())) {
                rooms.increaseUnreadCount(conversation.getConversationId());
            }
            postEvent(new ImTypeMessageEvent(message, conversation));
            postEvent(new MessageEvents.MessageUpdateEvent(message, conversation));
            postEvent(new com.avoscloud.leanchatlib.c.e());
        }
    }
}
