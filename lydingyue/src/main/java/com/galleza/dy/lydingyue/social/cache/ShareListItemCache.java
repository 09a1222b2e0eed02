/*
 * Shares one ShareListItem per id through weakly referenced map entries, so every list and lookup
 * sees the same object. getItemById hands out the live item, or registers an empty one holding
 * only its id. parseItem updates or creates the item from JSON. Items use this cache as their
 * finalize listener, which removes their entry.
 */
package com.galleza.dy.lydingyue.social.cache;

import com.galleza.dy.lydingyue.social.modal.FinalizeListener;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareListItemCache implements FinalizeListener<ShareListItem> {

    private static ShareListItemCache instance;

    public static ShareListItemCache getInstance() {
        if(instance == null)
            instance = new ShareListItemCache();
        return instance;
    }

    private Map<String, WeakReference<ShareListItem>> itemsById;

    private ShareListItemCache() {
        itemsById = new HashMap<>();
    }

    public ShareListItem parseItem(JSONObject jsonObject) {
        ShareListItem item = null;
        try {
            String id = jsonObject.getString("id");
            WeakReference<ShareListItem> ref = itemsById.get(id);
            // A live cached item is updated from the new JSON and returned. A placeholder from
            // getItemById therefore receives its data here. A missing id returns null.
            if (ref != null && ref.get() != null) {
                item = ref.get();
                item.fromJson(jsonObject);
            } else {
                item = new ShareListItem();
                item.setFinalizeListen(this);
                item.fromJson(jsonObject);
                itemsById.put(id, new WeakReference<>(item));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    public ShareListItem getItemById(String id) {
        WeakReference<ShareListItem> ref = itemsById.get(id);
        // The placeholder built below is registered at once. Later lookups and parseItem calls for
        // the id reuse it while it stays reachable.
        if (ref != null && ref.get() != null) {
            return ref.get();
        } else {
            ShareListItem item = new ShareListItem();
            item.setFinalizeListen(this);
            item.setId(id);
            itemsById.put(id, new WeakReference<>(item));
            return item;
        }

    }

    @Override
    public void onFinalized(ShareListItem item) {
        // After removal, the next lookup for this id creates a new item.
        itemsById.remove(item.getId());
    }
}
