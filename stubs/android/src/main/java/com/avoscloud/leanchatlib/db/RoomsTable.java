/*
 * Stand-in for LeanChat's table of the current user's conversations (rooms) with their unread
 * counts, kept in memory per user; newest room first.
 */
package com.avoscloud.leanchatlib.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomsTable {
    private static final Map<String, RoomsTable> TABLES = new HashMap<String, RoomsTable>();

    private final LinkedHashMap<String, Integer> unreadCounts = new LinkedHashMap<String, Integer>();

    public static synchronized RoomsTable getInstanceByUserId(String userId) {
        RoomsTable table = TABLES.get(userId);
        if (table == null) {
            table = new RoomsTable();
            TABLES.put(userId, table);
        }
        return table;
    }

    public synchronized void insertRoom(String conversationId) {
        if (!unreadCounts.containsKey(conversationId)) {
            unreadCounts.put(conversationId, 0);
        }
    }

    public synchronized void deleteRoom(String conversationId) {
        unreadCounts.remove(conversationId);
    }

    public synchronized void increaseUnreadCount(String conversationId) {
        Integer count = unreadCounts.remove(conversationId);
        unreadCounts.put(conversationId, count != null ? count + 1 : 1);
    }

    public synchronized void clearUnread(String conversationId) {
        if (unreadCounts.containsKey(conversationId)) {
            unreadCounts.put(conversationId, 0);
        }
    }

    public synchronized int getUnreadCount(String conversationId) {
        Integer count = unreadCounts.get(conversationId);
        return count != null ? count : 0;
    }

    /** The conversation ids, the latest to get a message first. */
    public synchronized List<String> selectRoomIds() {
        List<String> ids = new ArrayList<String>(unreadCounts.keySet());
        Collections.reverse(ids);
        return ids;
    }
}
