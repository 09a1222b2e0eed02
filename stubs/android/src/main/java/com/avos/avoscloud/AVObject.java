/*
 * Stand-in for LeanCloud's object: named fields of one cloud class, saved to and read back from
 * the in-memory cloud of this JVM (see LocalCloud).
 */
package com.avos.avoscloud;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AVObject {
    static final String CREATED_AT = "createdAt";
    static final String UPDATED_AT = "updatedAt";

    private String className;
    private String objectId;
    final Map<String, Object> data = new HashMap<String, Object>();

    public AVObject() {
        className = classNameOf(getClass());
    }

    public AVObject(String className) {
        this.className = className;
    }

    static String classNameOf(Class<?> type) {
        AVClassName name = type.getAnnotation(AVClassName.class);
        if (name != null) {
            return name.value();
        }
        if (AVUser.class.isAssignableFrom(type)) {
            return AVUser.CLASS_NAME;
        }
        if (AVInstallation.class.isAssignableFrom(type)) {
            return AVInstallation.CLASS_NAME;
        }
        return type == AVObject.class ? null : type.getSimpleName();
    }

    public static <T extends AVObject> void registerSubclass(Class<T> subclass) {
        LocalCloud.register(classNameOf(subclass), subclass);
    }

    static AVObject create(String className, String objectId, Map<String, Object> values) {
        try {
            AVObject object = LocalCloud.typeOf(className).newInstance();
            object.className = className;
            object.objectId = objectId;
            object.data.putAll(values);
            return object;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return (Date) data.get(CREATED_AT);
    }

    public Date getUpdatedAt() {
        return (Date) data.get(UPDATED_AT);
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public void remove(String key) {
        data.remove(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value != null ? value.toString() : null;
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = data.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        return (Date) data.get(key);
    }

    public void save() throws AVException {
        if (className == null) {
            throw new AVException(AVException.INVALID_QUERY, "no class name");
        }
        Date now = new Date();
        synchronized (LocalCloud.class) {
            if (objectId == null) {
                objectId = LocalCloud.newId();
                data.put(CREATED_AT, now);
            }
            data.put(UPDATED_AT, now);
            LocalCloud.table(className).put(objectId, new HashMap<String, Object>(data));
        }
    }

    /**
     * The save runs at once on the calling thread and only the callback is posted to the main
     * thread, unlike LeanCloud, which saves on a background thread; a failed save reaches the
     * callback as its exception instead of being thrown.
     */
    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException result = error;
        if (callback != null) {
            LocalCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(result);
                }
            });
        }
    }

    public void delete() throws AVException {
        synchronized (LocalCloud.class) {
            if (objectId == null || LocalCloud.table(className).remove(objectId) == null) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "object not found");
            }
        }
    }
}
