/*
 * Shares one ShareEntity per id through weakly referenced map entries. parseEntity returns the
 * live cached entity for the JSON's id, or builds and registers a new one. An entity's
 * finalization removes its entry.
 */
package com.galleza.dy.lydingyue.social.cache;

import com.galleza.dy.lydingyue.social.modal.FinalizeListener;
import com.galleza.dy.lydingyue.social.modal.ShareEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareEntityCache implements FinalizeListener<ShareEntity> {

    private static ShareEntityCache instance;

    public static ShareEntityCache getInstance() {
        if(instance == null)
            instance = new ShareEntityCache();
        return instance;
    }

    private Map<String, WeakReference<ShareEntity>> entitiesById;

    /**
     * Each object built here gets its own map. getInstance hands out a single shared one.
     */
    public ShareEntityCache() {
        entitiesById = new HashMap<>();
    }

    public ShareEntity parseEntity(JSONObject jsonObject) {
        ShareEntity entity = null;
        try {
            String id = jsonObject.getString("id");
            WeakReference<ShareEntity> ref = entitiesById.get(id);
            // A live cached entity is returned unchanged, and the new JSON is not applied to it.
            if (ref != null && ref.get() != null) {
                entity = ref.get();
            } else {
                entity = new ShareEntity();
                entity.setFinalizeListen(this);
                entity.fromJson(jsonObject);
                entitiesById.put(id, new WeakReference<>(entity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing id yields null.
            entity = null;
        }
        return entity;
    }

    @Override
    public void onFinalized(ShareEntity entity) {
        entitiesById.remove(entity.getId());
    }
}
