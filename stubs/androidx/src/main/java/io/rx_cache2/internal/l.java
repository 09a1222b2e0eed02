/*
 * Only the arguments and the return type of a provider method are read, so a @LifeCache annotation
 * is ignored and a stored record never expires here, unlike RxCache, which drops records once
 * their set life has passed.
 */
package io.rx_cache2.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.d;
import io.rx_cache2.h;

/**
 * Stand-in for RxCache (obfuscated name as its callers use it): turns a provider interface into a
 * cache. Each provider method takes the loader Observable, optionally a DynamicKey (d) and an
 * EvictProvider (h), and returns Observable&lt;Reply&lt;T&gt;&gt;: the stored record unless evicted, else
 * the loader's data, which is then stored in memory and as JSON in the cache directory. When the
 * loader fails and a(true) was set, the stored record is given instead.
 */
public final class l {
    private final File directory;
    private final Gson gson;
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private l(a_2 builder, File directory, Gson gson) {
        this.directory = directory;
        this.gson = gson;
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return provide(method, args == null ? new Object[0] : args);
                });
    }

    /** Drops every stored record. */
    public void evictAll() {
        memory.clear();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<?> loader = null;
        String key = method.getName();
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<?>) arg;
            } else if (arg instanceof d) {
                key = key + "$d$" + ((d) arg).getDynamicKey();
            } else if (arg instanceof h) {
                evict = ((h) arg).evict();
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable loader argument");
        }
        Type dataType = dataType(method);
        String recordKey = key;
        if (evict) {
            // Only this one record is dropped, the one of the DynamicKey if one was passed,
            // whereas RxCache's EvictProvider drops every record of the provider; in RxCache,
            // EvictDynamicKey is what drops a single key's record.
            remove(recordKey);
        } else {
            Reply<Object> stored = read(recordKey, dataType);
            if (stored != null) {
                return Observable.just(stored);
            }
        }
        return loader.map(data -> {
            write(recordKey, data);
            return new Reply<Object>(data, Reply.Source.CLOUD);
        }).onErrorResumeNext(error -> {
            Reply<Object> stored = useExpiredDataIfLoaderNotAvailable ? read(recordKey, dataType) : null;
            return stored != null ? Observable.just(stored) : Observable.error(error);
        });
    }

    /** T of Observable&lt;Reply&lt;T&gt;&gt;. */
    private static Type dataType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type reply = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (reply instanceof ParameterizedType) {
                return ((ParameterizedType) reply).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private File file(String key) {
        return new File(directory, key.replaceAll("[^A-Za-z0-9_.$-]", "_"));
    }

    private Reply<Object> read(String key, Type type) {
        Object data = memory.get(key);
        if (data != null) {
            return new Reply<>(data, Reply.Source.MEMORY);
        }
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            data = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (data == null) {
            return null;
        }
        memory.put(key, data);
        return new Reply<>(data, Reply.Source.PERSISTENCE);
    }

    private void write(String key, Object data) {
        if (data == null) {
            return;
        }
        memory.put(key, data);
        try {
            directory.mkdirs();
            Files.write(file(key).toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }

    /** RxCache's builder. */
    public static final class a_2 {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /** Whether the stored record is given when the loader fails. */
        public a_2 a(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /** Builds the cache, storing its records in the directory with Gson. */
        public l persistence(File directory, Gson gson) {
            return new l(this, directory, gson);
        }
    }
}
