package com.zchu.rxcache;

import com.google.gson.Gson;
import com.zchu.rxcache.c.IStrategy;
import com.zchu.rxcache.data.a_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.ObservableTransformer;

/**
 * Stand-in for zchu RxCache (obfuscated name as its callers use it): caches the data of an
 * Observable under a key, in memory and as JSON files in a directory, combined with the source by
 * a strategy (com.zchu.rxcache.c.b_2).
 */
public final class g {
    private final File directory;
    private final Gson gson;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private g(Builder builder) {
        this.directory = builder.directory;
        this.gson = builder.gson != null ? builder.gson : new Gson();
    }

    /** Combines the source with the cache under the key (transformObservable). */
    public <T> ObservableTransformer<T, a_2<T>> b(String key, Type type, IStrategy strategy) {
        return source -> strategy.execute(this, key, source, type);
    }

    /** The cached data of the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> a_2<T> load(String key, Type type) {
        Object data = memory.get(key);
        if (data == null && directory != null) {
            File file = file(key);
            if (file.exists()) {
                try {
                    data = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
                } catch (IOException | RuntimeException e) {
                    data = null;
                }
                if (data != null) {
                    memory.put(key, data);
                }
            }
        }
        return data == null ? null : new a_2<>(true, key, (T) data);
    }

    /** Stores the data under the key. */
    public void save(String key, Object data) {
        if (data == null) {
            return;
        }
        memory.put(key, data);
        if (directory != null) {
            try {
                directory.mkdirs();
                Files.write(file(key).toPath(), gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File file(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File directory;
        private Gson gson;

        /** Where the cached data is written; without it the cache is kept in memory only. */
        public Builder diskDir(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public g build() {
            return new g(this);
        }
    }
}
