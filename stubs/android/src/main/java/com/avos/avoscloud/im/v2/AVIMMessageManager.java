/*
 * Stand-in for LeanCloud IM's message registry: the typed message classes by type number (to turn
 * received content back into the right class) and the handlers by message class. A message goes
 * to every handler registered for a class it is an instance of, else to the default handler.
 */
package com.avos.avoscloud.im.v2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Integer, Class<? extends AVIMTypedMessage>> TYPES = new HashMap<Integer, Class<? extends AVIMTypedMessage>>();
    private static final Map<Class<? extends AVIMMessage>, List<MessageHandler<?>>> HANDLERS = new LinkedHashMap<Class<? extends AVIMMessage>, List<MessageHandler<?>>>();
    private static MessageHandler<AVIMMessage> defaultHandler;

    static {
        registerAVIMMessageType(com.avos.avoscloud.im.v2.messages.AVIMTextMessage.class);
    }

    public static synchronized void registerAVIMMessageType(Class<? extends AVIMTypedMessage> type) {
        AVIMMessageType annotation = type.getAnnotation(AVIMMessageType.class);
        if (annotation == null) {
            throw new IllegalArgumentException(type + " has no @AVIMMessageType");
        }
        TYPES.put(annotation.type(), type);
    }

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> type, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(type);
        if (handlers == null) {
            handlers = new ArrayList<MessageHandler<?>>();
            HANDLERS.put(type, handlers);
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> type, MessageHandler<?> handler) {
        List<MessageHandler<?>> handlers = HANDLERS.get(type);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    public static synchronized void registerDefaultMessageHandler(MessageHandler<AVIMMessage> handler) {
        defaultHandler = handler;
    }

    /** Rebuilds a message from its content: the registered typed class, or a plain message. */
    static AVIMMessage parse(String content) {
        Class<? extends AVIMTypedMessage> type = null;
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(AVIMTypedMessage.TYPE_KEY)) {
                synchronized (AVIMMessageManager.class) {
                    type = TYPES.get(json.getInt(AVIMTypedMessage.TYPE_KEY));
                }
            }
        } catch (JSONException e) {
            type = null;
        }
        AVIMMessage message;
        try {
            message = type != null ? type.newInstance() : new AVIMMessage();
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        message.setContent(content);
        return message;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<MessageHandler> targets = new ArrayList<MessageHandler>();
        synchronized (AVIMMessageManager.class) {
            for (Map.Entry<Class<? extends AVIMMessage>, List<MessageHandler<?>>> entry : HANDLERS.entrySet()) {
                if (entry.getKey().isInstance(message)) {
                    targets.addAll(entry.getValue());
                }
            }
            if (targets.isEmpty() && defaultHandler != null) {
                targets.add(defaultHandler);
            }
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(message, conversation, client);
        }
    }
}
