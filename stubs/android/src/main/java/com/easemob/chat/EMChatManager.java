/*
 * Stand-in for the Easemob 2.x chat manager, over a chat server kept in memory in this JVM:
 * accounts are created and checked, and a sent message is stored in the sender's conversation
 * and delivered to the receiver's. Messages that arrived for a user while someone else was logged
 * in reach that user at the next login (EventOfflineMessage). Events arrive on the main thread.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    /** The server side: accounts, each user's conversations and the messages not yet seen. */
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();

    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (TextUtils.isEmpty(username)) {
            throw new EaseMobException(EMError.ILLEGAL_USER_NAME, "illegal user name");
        }
        if (accounts.containsKey(username)) {
            throw new EaseMobException(EMError.USER_ALREADY_EXISTS, "user already exists");
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        List<EMMessage> arrived;
        synchronized (this) {
            String stored = accounts.get(username);
            if (stored == null || !stored.equals(password)) {
                if (callback != null) {
                    callback.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user name or password");
                }
                return;
            }
            currentUser = username;
            arrived = offline.remove(username);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (arrived != null && !arrived.isEmpty()) {
            fire(EMNotifierEvent.Event.EventOfflineMessage, arrived);
        }
    }

    public void logout() {
        currentUser = null;
        fire(EMNotifierEvent.Event.EventLogout, null);
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, EMConversation.EMConversationType.Chat);
            map.put(peer, conversation);
        }
        return conversation;
    }

    public synchronized void loadAllConversations() {
        if (currentUser != null) {
            for (EMConversation conversation : conversationsOf(currentUser).values()) {
                conversation.loadLatest();
            }
        }
    }

    public synchronized EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversationsOf(currentUser));
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized boolean clearConversation(String username) {
        EMConversation conversation = conversationsOf(currentUser).get(username);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversationsOf(currentUser).values()) {
            EMMessage message = conversation.findMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null) {
                message.status = EMMessage.Status.FAIL;
            } else {
                message.from = currentUser;
                message.direct = EMMessage.Direct.SEND;
                message.status = EMMessage.Status.SUCCESS;
                message.msgTime = System.currentTimeMillis();
                EMConversation own = conversation(currentUser, message.to);
                if (own.findMessage(message.msgId) == null) {
                    own.addMessage(message);
                }
                if (!message.to.equals(currentUser)) {
                    EMMessage received = message.received();
                    conversation(message.to, currentUser).addMessage(received);
                    List<EMMessage> waiting = offline.get(message.to);
                    if (waiting == null) {
                        waiting = new ArrayList<EMMessage>();
                        offline.put(message.to, waiting);
                    }
                    waiting.add(received);
                }
            }
        }
        if (callback != null) {
            if (message.status == EMMessage.Status.SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.NONETWORK_ERROR, "not logged in");
            }
        }
    }

    public void registerEventListener(EMEventListener listener) {
        synchronized (listeners) {
            listeners.put(listener, null);
        }
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (listeners) {
            listeners.put(listener, Arrays.asList(events));
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void fire(final EMNotifierEvent.Event event, Object data) {
        final EMNotifierEvent notifierEvent = new EMNotifierEvent(event, data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>> entries;
                synchronized (listeners) {
                    entries = new ArrayList<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>>(listeners.entrySet());
                }
                for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : entries) {
                    if (entry.getValue() == null || entry.getValue().contains(event)) {
                        entry.getKey().onEvent(notifierEvent);
                    }
                }
            }
        });
    }
}
