/*
 * Stand-in for LeanCloud IM's conversation, seen by one client: members, attributes and the
 * messages kept by the in-memory IM server. A message sent here goes to the handlers of the other
 * open members, and is kept for the others until they open. Callbacks arrive on the main thread.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AVIMConversation {
    static final int ERROR_NOT_FOUND = 4401;

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    private LocalIMServer.Record record() {
        return LocalIMServer.record(conversationId);
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        LocalIMServer.Record record = record();
        synchronized (LocalIMServer.class) {
            return record != null ? new ArrayList<String>(record.members) : new ArrayList<String>();
        }
    }

    public String getName() {
        LocalIMServer.Record record = record();
        return record != null ? record.name : null;
    }

    public String getCreator() {
        LocalIMServer.Record record = record();
        return record != null ? record.creator : null;
    }

    public Object getAttribute(String key) {
        LocalIMServer.Record record = record();
        synchronized (LocalIMServer.class) {
            return record != null ? record.attributes.get(key) : null;
        }
    }

    public boolean isTransient() {
        LocalIMServer.Record record = record();
        return record != null && record.isTransient;
    }

    public Date getCreatedAt() {
        LocalIMServer.Record record = record();
        return record != null ? record.createdAt : null;
    }

    public Date getUpdatedAt() {
        LocalIMServer.Record record = record();
        return record != null ? record.updatedAt : null;
    }

    public Date getLastMessageAt() {
        LocalIMServer.Record record = record();
        return record != null ? record.lastMessageAt : null;
    }

    /**
     * In this stub, the message is stored and handed to the other members at once on the calling
     * thread, and its id, sender and time are set on the passed message before the callback runs,
     * unlike LeanCloud, where sending completes asynchronously through its server.
     */
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        final LocalIMServer.Record record = record();
        final AVIMException error;
        if (!client.isOpen()) {
            error = new AVIMException(AVIMClient.ERROR_CLIENT_NOT_OPEN, "client is not open");
        } else if (record == null || !getMembers().contains(client.getClientId())) {
            error = new AVIMException(ERROR_NOT_FOUND, "not a member of conversation " + conversationId);
        } else {
            error = null;
            LocalIMServer.Stored stored = LocalIMServer.store(record, client.getClientId(), message.getContent());
            message.from = stored.from;
            message.conversationId = conversationId;
            message.messageId = stored.id;
            message.timestamp = stored.timestamp;
            for (String member : getMembers()) {
                final AVIMClient receiver = LocalIMServer.openClient(member);
                if (receiver == null && !member.equals(client.getClientId())) {
                    LocalIMServer.keep(member, LocalIMServer.message(stored, conversationId));
                } else if (receiver != null && receiver != client) {
                    final AVIMMessage received = LocalIMServer.message(stored, conversationId);
                    LocalCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            AVIMMessageManager.dispatch(received, receiver.getConversation(conversationId), receiver);
                        }
                    });
                }
            }
        }
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(error);
                }
            }
        });
    }

    private List<AVIMMessage> messagesBefore(String messageId, long timestamp, int limit) {
        List<AVIMMessage> found = new ArrayList<AVIMMessage>();
        LocalIMServer.Record record = record();
        if (record == null) {
            return found;
        }
        synchronized (LocalIMServer.class) {
            for (int i = record.messages.size() - 1; i >= 0 && found.size() < limit; i--) {
                LocalIMServer.Stored stored = record.messages.get(i);
                // the server gives every message its own time, so the time alone orders them
                if (messageId == null || stored.timestamp < timestamp) {
                    found.add(LocalIMServer.message(stored, conversationId));
                }
            }
        }
        Collections.reverse(found);
        return found;
    }

    /** The latest messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, 0, limit, callback);
    }

    /** The messages before the given one, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> found = messagesBefore(messageId, timestamp, limit);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }

    public void getLastMessage(final AVIMSingleMessageQueryCallback callback) {
        List<AVIMMessage> found = messagesBefore(null, 0, 1);
        final AVIMMessage last = found.isEmpty() ? null : found.get(0);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(last, null);
            }
        });
    }
}
