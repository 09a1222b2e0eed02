package com.quavevex.reading.app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

/**
 * What the start keeps between launches: the opening ad (with the local copy of its cover), the
 * magazine of the top card, and whether the program has been launched before.
 */
public final class AdvertisementCache {
    private static final String PREFS = "advertisement";
    private static final String KEY_AD = "opening_ad";
    private static final String KEY_TOP_CARD = "top_card";
    private static final String KEY_LAUNCHED = "launched";
    private static final Gson GSON = new Gson();

    private AdvertisementCache() {
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, "");
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
    }

    public static Advertisement getAdvertisement() {
        return read(KEY_AD, Advertisement.class);
    }

    public static void saveAdvertisement(Advertisement advertisement) {
        prefs().put(KEY_AD, GSON.toJson(advertisement));
    }

    public static void clearAdvertisement() {
        prefs().remove(KEY_AD);
    }

    public static SimpleResource getCachedTopCard() {
        return read(KEY_TOP_CARD, SimpleResource.class);
    }

    public static void saveTopCard(SimpleResource resource) {
        prefs().put(KEY_TOP_CARD, GSON.toJson(resource));
    }

    /** Set once the first launch has shown the user agreement. */
    public static boolean isFlagSet() {
        return prefs().getBoolean(KEY_LAUNCHED, false);
    }

    public static void setFlag() {
        prefs().put(KEY_LAUNCHED, true);
    }
}
