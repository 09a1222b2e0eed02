/*
 * Stand-in for the Easemob 2.x conversation with one peer: every stored message, of which the
 * latest are loaded into memory (getAllMessages) and older ones loaded on request.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    static final int LOAD_COUNT = 20;

    private final String userName;
    private final EMConversationType type;
    final List<EMMessage> stored = new ArrayList<EMMessage>();
    private final List<EMMessage> loaded = new ArrayList<EMMessage>();

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(loaded);
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized int getMsgCount() {
        return loaded.size();
    }

    public synchronized EMMessage getMessage(int position) {
        return loaded.get(position);
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.unread = false;
        }
    }

    /** Loads up to pageSize stored messages older than startMsgId (or the latest, for null). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = stored.size();
        if (startMsgId != null) {
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i).msgId.equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
        }
        List<EMMessage> more = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - pageSize), end));
        more.removeAll(loaded);
        loaded.addAll(0, more);
        return more;
    }

    synchronized void loadLatest() {
        loaded.clear();
        loaded.addAll(stored.subList(Math.max(0, stored.size() - LOAD_COUNT), stored.size()));
    }

    synchronized void addMessage(EMMessage message) {
        stored.add(message);
        loaded.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        for (List<EMMessage> list : new List[]{stored, loaded}) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).msgId.equals(msgId)) {
                    list.remove(i);
                }
            }
        }
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : stored) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    synchronized void clear() {
        stored.clear();
        loaded.clear();
    }
}
