/*
 * Maps each article id to a shared ArticleProfile, with a second index keyed by resource id plus
 * title id. Both maps hold weak references, so cached profiles can still be collected.
 * parseProfile and the two getters return the live instance when there is one, and otherwise
 * create and register a new one. Each profile created here has this cache as its finalize
 * listener, and finalization removes its by-id entry. All public methods are synchronized on the
 * instance.
 */
package com.galleza.dy.lydingyue.social.cache;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.social.modal.FinalizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleProfileCache implements FinalizeListener{
    private static ArticleProfileCache instance;
    /**
     * A key whose profile has been collected stays in the map until finalization removes it or a
     * new put replaces it.
     */
    private Map<String, WeakReference<ArticleProfile>> profilesById;
    /**
     * Keys are the resource id concatenated with the title id: "r1" and "t2" give "r1t2".
     * Finalization removes nothing from this map.
     */
    private Map<String, WeakReference<ArticleProfile>> profilesByKey;

    @Override
    public synchronized void onFinalized(Object obj) {
        // Finalizing a profile drops only its by-id entry, unless a live profile has taken it over.
        WeakReference<ArticleProfile> ref = profilesById.get(((ArticleProfile) obj).getArticleId());
        if (ref != null && (ref.get() == null || ref.get() == obj))
            removeProfile((ArticleProfile) obj);
    }

    private ArticleProfileCache() {
        profilesById = new HashMap<>();
        profilesByKey = new HashMap<>();
    }

    public static ArticleProfileCache getInstance() {
        if (instance == null)
            instance = new ArticleProfileCache();
        return instance;
    }

    public synchronized ArticleProfile parseProfile(JSONObject object) {
        ArticleProfile user = null;
        try {
            String id = object.getString("articleId");
            WeakReference<ArticleProfile> ref = profilesById.get(id);
            // A live cached profile is updated in place, so its other holders see the new data. A
            // missing articleId returns null.
            if (ref != null && ref.get() != null) {
                user = ref.get();
                // This path leaves the by-key index as it was.
                user.fromJson(object);
            } else {
                user = new ArticleProfile();
                user.setFinalizeListen(this);
                user.fromJson(object);
                profilesById.put(id, new WeakReference<>(user));
                // A profile is indexed by key only when its resource id and title id are both
                // non-empty.
                if(!TextUtils.isEmpty(user.getResourceId())&&!TextUtils.isEmpty(user.getTitleId()))
                    profilesByKey.put(user.getResourceId()+user.getTitleId(), new WeakReference<>(user));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    public synchronized ArticleProfile getProfileById(String id) {
        WeakReference<ArticleProfile> ref = profilesById.get(id);
        ArticleProfile profile;
        // A missing or collected entry yields a placeholder holding only the article id. It is
        // registered by id but not by key, and a later parseProfile with the same id fills it in.
        if (ref != null && ref.get() != null) {
            profile = ref.get();
        } else {
            profile = new ArticleProfile();
            profile.setFinalizeListen(this);
            profile.setArticleId(id);
            profilesById.put(id, new WeakReference<>(profile));
        }
        return profile;
    }

    public synchronized ArticleProfile getProfileByKey(String resId, String titleId) {
        WeakReference<ArticleProfile> ref = profilesByKey.get(resId + titleId);
        ArticleProfile profile;
        if (ref != null && ref.get() != null) {
            profile = ref.get();
        } else {
            // The placeholder holds only the two ids and is registered by key only. Lookups by id
            // won't find it unless it gets an article id and is passed to putProfile.
            profile = new ArticleProfile();
            profile.setFinalizeListen(this);
            profile.setResourceId(resId);
            profile.setTitleId(titleId);
            profilesByKey.put(resId + titleId, new WeakReference<>(profile));
        }
        return profile;
    }

    public synchronized void putProfile(ArticleProfile profile) {
        // A profile without an article id is not registered. An existing entry for the same id is
        // replaced.
        if (!TextUtils.isEmpty(profile.getArticleId())) {
            profilesById.put(profile.getArticleId(), new WeakReference<>(profile));
        }
    }

    public synchronized void removeProfile(ArticleProfile profile)
    {
        profilesById.remove(profile.getArticleId());
    }
}
