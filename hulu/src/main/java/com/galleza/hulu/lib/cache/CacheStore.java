/*
 * Saves each value as a Java-serialized file named after its key, in a "store" folder of the app's
 * cache directory, and reads it back the same way. Each call of get builds a new instance on that
 * same folder. put, getAsObject and remove all turn the key into that one file, so the key is used
 * directly as a file name.
 */
package com.galleza.hulu.lib.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Objects kept in files of the app's cache, one file a key. */
public class CacheStore {
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
        // This runs on every get and creates the folder when it is missing.
        dir.mkdirs();
    }

    public static CacheStore get(Context context) {
        return new CacheStore(new File(context.getCacheDir(), "store"));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write can leave part of a file behind; deleting it makes a later read
            // return null rather than a broken object.
            remove(key);
        }
    }

    /** The object kept under the key, or null. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
