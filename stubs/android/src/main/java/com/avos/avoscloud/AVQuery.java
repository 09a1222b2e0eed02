/*
 * Stand-in for LeanCloud's query over the in-memory cloud of this JVM: equality and "contained
 * in" conditions, order, skip and limit. There is no network, so every cache policy reads the
 * same store. Callbacks arrive on the main thread.
 */
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    public enum CachePolicy {
        IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, CACHE_THEN_NETWORK
    }

    private interface Condition {
        boolean matches(Map<String, Object> values);
    }

    private final String className;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private String orderKey;
    private boolean descending;
    private int skip;
    private int limit = 100;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> type) {
        return new AVQuery<T>(AVObject.classNameOf(type));
    }

    public AVQuery<T> setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public AVQuery<T> whereEqualTo(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Map<String, Object> values) {
                Object actual = values.get(key);
                return value == null ? actual == null : value.equals(actual);
            }
        });
        return this;
    }

    public AVQuery<T> whereContainedIn(final String key, final Collection<?> accepted) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Map<String, Object> values) {
                return accepted.contains(values.get(key));
            }
        });
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        orderKey = key;
        descending = false;
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    public AVQuery<T> skip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        return limit(limit);
    }

    @SuppressWarnings("unchecked")
    public List<T> find() {
        List<T> found = new ArrayList<T>();
        synchronized (LocalCloud.class) {
            for (Map.Entry<String, Map<String, Object>> entry : LocalCloud.table(className).entrySet()) {
                boolean matches = true;
                for (Condition condition : conditions) {
                    matches &= condition.matches(entry.getValue());
                }
                if (matches) {
                    found.add((T) AVObject.create(className, entry.getKey(), entry.getValue()));
                }
            }
        }
        if (orderKey != null) {
            Collections.sort(found, new Comparator<T>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(T a, T b) {
                    Comparable x = (Comparable) a.get(orderKey);
                    Comparable y = (Comparable) b.get(orderKey);
                    int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    return descending ? -order : order;
                }
            });
        }
        int from = Math.min(skip, found.size());
        return new ArrayList<T>(found.subList(from, Math.min(found.size(), from + limit)));
    }

    /**
     * In this stub, find runs at once on the calling thread and only the callback is posted to the
     * main thread, unlike LeanCloud, which queries on a background thread; the error handed to the
     * callback is always null here.
     */
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> found = find();
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T get(String objectId) throws AVException {
        synchronized (LocalCloud.class) {
            Map<String, Object> values = LocalCloud.table(className).get(objectId);
            if (values == null) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "object not found");
            }
            return (T) AVObject.create(className, objectId, values);
        }
    }

    /**
     * The lookup also runs at once on the calling thread, and a missing id reaches the callback as
     * OBJECT_NOT_FOUND with a null object.
     */
    public void getInBackground(String objectId, final GetCallback<T> callback) {
        T object = null;
        AVException error = null;
        try {
            object = get(objectId);
        } catch (AVException e) {
            error = e;
        }
        final T result = object;
        final AVException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, failure);
            }
        });
    }
}
