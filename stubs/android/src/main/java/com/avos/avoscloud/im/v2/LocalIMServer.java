/*
 * The in-memory IM server behind the LeanCloud IM stand-in (not a LeanCloud class): the
 * conversations with their members, attributes and messages, the clients that are open, and the
 * messages kept for members that were not (given to them when they open, as LeanCloud does).
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.LocalCloud;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalIMServer {
    static final class Record {
        String id;
        String name;
        String creator;
        boolean isTransient;
        final List<String> members = new ArrayList<String>();
        final Map<String, Object> attributes = new HashMap<String, Object>();
        Date createdAt;
        Date updatedAt;
        Date lastMessageAt;
        final List<Stored> messages = new ArrayList<Stored>();
    }

    static final class Stored {
        String id;
        String from;
        String content;
        long timestamp;
    }

    private static final Map<String, Record> CONVERSATIONS = new LinkedHashMap<String, Record>();
    private static final Map<String, AVIMClient> OPEN_CLIENTS = new HashMap<String, AVIMClient>();
    private static final Map<String, List<AVIMMessage>> OFFLINE = new HashMap<String, List<AVIMMessage>>();
    private static long lastTimestamp;

    private LocalIMServer() {
    }

    static synchronized Record record(String conversationId) {
        return CONVERSATIONS.get(conversationId);
    }

    static synchronized List<Record> records() {
        return new ArrayList<Record>(CONVERSATIONS.values());
    }

    static synchronized Record create(List<String> members, String name, Map<String, Object> attributes, String creator, boolean isTransient) {
        Record record = new Record();
        record.id = LocalCloud.newId();
        record.name = name;
        record.creator = creator;
        record.isTransient = isTransient;
        for (String member : members) {
            if (!record.members.contains(member)) {
                record.members.add(member);
            }
        }
        if (attributes != null) {
            record.attributes.putAll(attributes);
        }
        record.createdAt = new Date();
        record.updatedAt = record.createdAt;
        CONVERSATIONS.put(record.id, record);
        return record;
    }

    static synchronized void open(AVIMClient client) {
        OPEN_CLIENTS.put(client.getClientId(), client);
    }

    static synchronized void close(AVIMClient client) {
        OPEN_CLIENTS.remove(client.getClientId());
    }

    static synchronized boolean isOpen(AVIMClient client) {
        return OPEN_CLIENTS.get(client.getClientId()) == client;
    }

    static synchronized AVIMClient openClient(String clientId) {
        return OPEN_CLIENTS.get(clientId);
    }

    /** Keeps a message for a member whose client is not open. */
    static synchronized void keep(String clientId, AVIMMessage message) {
        List<AVIMMessage> kept = OFFLINE.get(clientId);
        if (kept == null) {
            kept = new ArrayList<AVIMMessage>();
            OFFLINE.put(clientId, kept);
        }
        kept.add(message);
    }

    /** The messages kept for a client, oldest first, handed over once. */
    static synchronized List<AVIMMessage> takeKept(String clientId) {
        List<AVIMMessage> kept = OFFLINE.remove(clientId);
        return kept != null ? kept : new ArrayList<AVIMMessage>();
    }

    /** Stores a message sent in a conversation; messages get strictly increasing times. */
    static synchronized Stored store(Record record, String from, String content) {
        Stored stored = new Stored();
        stored.id = LocalCloud.newId();
        stored.from = from;
        stored.content = content;
        stored.timestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = stored.timestamp;
        record.messages.add(stored);
        record.lastMessageAt = new Date(stored.timestamp);
        record.updatedAt = record.lastMessageAt;
        return stored;
    }

    static AVIMMessage message(Stored stored, String conversationId) {
        AVIMMessage message = AVIMMessageManager.parse(stored.content);
        message.from = stored.from;
        message.conversationId = conversationId;
        message.messageId = stored.id;
        message.timestamp = stored.timestamp;
        return message;
    }
}
