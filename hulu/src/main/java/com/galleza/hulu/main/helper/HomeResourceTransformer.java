/*
 * Turns the discover reply into typed lists. Each parser reads one array key from the JSONObject
 * and hands that array's text to fastjson, which maps the items onto the entity class.
 */
package com.galleza.hulu.main.helper;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.entity.common.HomeEntity;
import com.galleza.hulu.entity.resourcev2.SimpleResource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the parts of the discover page's reply: ads, banners, the user's follows and the modules. */
public final class HomeResourceTransformer {
    private HomeResourceTransformer() {
    }

    public static List<SimpleResource> parseAds(JSONObject result) {
        return list(result, "ads", SimpleResource.class);
    }

    public static List<SimpleResource> parseBanners(JSONObject result) {
        return list(result, "banners", SimpleResource.class);
    }

    public static List<SimpleResource> parseFollowed(JSONObject result) {
        return list(result, "followed", SimpleResource.class);
    }

    public static List<HomeEntity> parseModules(JSONObject result) {
        return list(result, "modules", HomeEntity.class);
    }

    private static <T> List<T> list(JSONObject result, String key, Class<T> type) {
        // A null reply, or a key that is missing or not an array, gives a new empty list, so
        // callers can build blocks without null checks.
        JSONArray array = result == null ? null : result.optJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        // org.json holds the array and fastjson does the mapping, so the array is passed between
        // them as JSON text.
        return new ArrayList<>(JSON.parseArray(array.toString(), type));
    }
}
