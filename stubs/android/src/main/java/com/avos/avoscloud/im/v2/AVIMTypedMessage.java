/*
 * Stand-in for LeanCloud IM's typed message: its content is the JSON of its @AVIMMessageField
 * fields plus "_lctype", the @AVIMMessageType number of its class (see AVIMMessageManager for
 * the way back).
 */
package com.avos.avoscloud.im.v2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AVIMTypedMessage extends AVIMMessage {
    static final String TYPE_KEY = "_lctype";

    /** The type number of the class, or of the nearest typed class it extends. */
    public int getMessageType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            AVIMMessageType type = c.getAnnotation(AVIMMessageType.class);
            if (type != null) {
                return type.type();
            }
        }
        return 0;
    }

    private List<Field> messageFields() {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> type = getClass(); type != AVIMTypedMessage.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(AVIMMessageField.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @Override
    public String getContent() {
        try {
            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, getMessageType());
            for (Field field : messageFields()) {
                Object value = field.get(this);
                if (value != null) {
                    json.put(field.getAnnotation(AVIMMessageField.class).name(), toJson(value));
                }
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
        try {
            JSONObject json = new JSONObject(content);
            for (Field field : messageFields()) {
                String key = field.getAnnotation(AVIMMessageField.class).name();
                if (json.has(key) && !json.isNull(key)) {
                    field.set(this, fromJson(json.get(key), field.getType()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value;
    }

    private static Object fromJson(Object value, Class<?> type) throws JSONException {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(json.get(key), Object.class));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<Object>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i), Object.class));
            }
            return list;
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        return value;
    }
}
