/*
 * Stand-in for LeanCloud IM's conversation query over the in-memory IM server: members contained,
 * member count, attribute ("attr.key" or "key") or name equal; newest activity first.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AVIMConversationQuery {
    private interface Condition {
        boolean matches(LocalIMServer.Record record);
    }

    private final AVIMClient client;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private int limit = 10;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    public AVIMConversationQuery containsMembers(final List<String> members) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(LocalIMServer.Record record) {
                return record.members.containsAll(members);
            }
        });
        return this;
    }

    /**
     * In this stub, key is ignored and the member count is always compared, while LeanCloud
     * applies the size to whichever array field the key names.
     */
    public AVIMConversationQuery whereSizeEqual(String key, final int size) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(LocalIMServer.Record record) {
                return record.members.size() == size;
            }
        });
        return this;
    }

    public AVIMConversationQuery whereEqualTo(String key, final Object value) {
        final String attribute = key.startsWith("attr.") ? key.substring(5) : key;
        conditions.add(new Condition() {
            @Override
            public boolean matches(LocalIMServer.Record record) {
                Object actual = "name".equals(attribute) ? record.name : record.attributes.get(attribute);
                return value == null ? actual == null : value.equals(actual);
            }
        });
        return this;
    }

    public AVIMConversationQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVIMConversationQuery setLimit(int limit) {
        return limit(limit);
    }

    /**
     * Matching runs at once on the calling thread against the in-memory records, with no server
     * round trip or cache; only the callback is posted to the main thread.
     */
    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<AVIMConversation>();
        final AVIMException error = client.isOpen() ? null
                : new AVIMException(AVIMClient.ERROR_CLIENT_NOT_OPEN, "client is not open");
        if (error == null) {
            List<LocalIMServer.Record> records = new ArrayList<LocalIMServer.Record>();
            synchronized (LocalIMServer.class) {
                for (LocalIMServer.Record record : LocalIMServer.records()) {
                    boolean matches = true;
                    for (Condition condition : conditions) {
                        matches &= condition.matches(record);
                    }
                    if (matches) {
                        records.add(record);
                    }
                }
            }
            Collections.sort(records, new Comparator<LocalIMServer.Record>() {
                @Override
                public int compare(LocalIMServer.Record a, LocalIMServer.Record b) {
                    return latest(b).compareTo(latest(a));
                }
            });
            for (LocalIMServer.Record record : records.subList(0, Math.min(limit, records.size()))) {
                found.add(client.getConversation(record.id));
            }
        }
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error == null ? found : null, error);
            }
        });
    }

    private static Date latest(LocalIMServer.Record record) {
        return record.lastMessageAt != null ? record.lastMessageAt : record.createdAt;
    }
}
