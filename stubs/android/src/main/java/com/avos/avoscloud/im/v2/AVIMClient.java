/*
 * Stand-in for LeanCloud IM's client of one user (client id). Open clients in this JVM talk
 * through the in-memory IM server: a message one sends in a conversation reaches the registered
 * handlers of every other open member, or of a member that opens later. Callbacks arrive on the
 * main thread.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AVIMClient {
    static final int ERROR_CLIENT_NOT_OPEN = 119;

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<String, AVIMClient>();

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return clientId;
    }

    boolean isOpen() {
        return LocalIMServer.isOpen(this);
    }

    /** Opens the client; the messages sent to it while it was not open follow the callback. */
    public void open(final AVIMClientCallback callback) {
        // Opening happens at once in this JVM, with no server connection, and the callback always
        // gets a null error; LeanCloud instead reports the outcome of a real login.
        LocalIMServer.open(this);
        final List<AVIMMessage> kept = LocalIMServer.takeKept(clientId);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(AVIMClient.this, null);
                }
                for (AVIMMessage message : kept) {
                    AVIMMessageManager.dispatch(message, getConversation(message.getConversationId()), AVIMClient.this);
                }
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        LocalIMServer.close(this);
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(AVIMClient.this, null);
                }
            }
        });
    }

    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   AVIMConversationCreatedCallback callback) {
        createConversation(members, name, attributes, false, false, callback);
    }

    /** With isUnique, an existing conversation of exactly these members is given back. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, final AVIMConversationCreatedCallback callback) {
        // The conversation is found or made at once on the calling thread; only the callback waits
        // for the main thread.
        final AVIMException error = isOpen() ? null : new AVIMException(ERROR_CLIENT_NOT_OPEN, "client is not open");
        AVIMConversation conversation = null;
        if (error == null) {
            List<String> all = new ArrayList<String>(members);
            if (!all.contains(clientId)) {
                all.add(clientId);
            }
            LocalIMServer.Record found = null;
            if (isUnique) {
                for (LocalIMServer.Record record : LocalIMServer.records()) {
                    if (new HashSet<String>(record.members).equals(new HashSet<String>(all))) {
                        found = record;
                        break;
                    }
                }
            }
            if (found == null) {
                found = LocalIMServer.create(all, name, attributes, clientId, isTransient);
            }
            conversation = getConversation(found.id);
        }
        final AVIMConversation result = conversation;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(result, error);
                }
            }
        });
    }
}
