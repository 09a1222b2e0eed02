/*
 * Stand-in for VirtualView's template manager (com.tmall.wireless.vaf): keeps the versions of the
 * compiled templates it is given, by name. A card type that has no template here has
 * version 0, so Tangram draws it with the program's own cells.
 */
package com.tmall.wireless.vaf.framework;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private final Map<String, Integer> versions = new HashMap<>();
    private Context context;

    public boolean init(Context context) {
        this.context = context;
        return true;
    }

    /**
     * Loads one compiled template: a name (2-byte length, then UTF-8) and a 2-byte version at the
     * start of the buffer; the version, or -1 when the buffer holds no template.
     */
    public int loadBinBufferSync(byte[] buffer) {
        if (buffer == null || buffer.length < 4) {
            return -1;
        }
        ByteBuffer in = ByteBuffer.wrap(buffer);
        int nameLength = in.getShort() & 0xffff;
        if (nameLength == 0 || in.remaining() < nameLength + 2) {
            return -1;
        }
        byte[] name = new byte[nameLength];
        in.get(name);
        int version = in.getShort() & 0xffff;
        String type = new String(name, StandardCharsets.UTF_8);
        synchronized (this) {
            versions.put(type, version);
        }
        return version;
    }

    public void loadBinBufferAsync(String type, byte[] buffer) {
        loadBinBufferSync(buffer);
    }

    /** The version of the type's template, 0 when there is none. */
    public synchronized int getViewVersion(String type) {
        Integer version = type == null ? null : versions.get(type);
        return version == null ? 0 : version;
    }

    void destroy() {
        synchronized (this) {
            versions.clear();
        }
        context = null;
    }
}
