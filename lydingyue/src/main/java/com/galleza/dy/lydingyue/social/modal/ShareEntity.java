/*
 * Shared item that holds an author, text content and an integer type that selects which payload is
 * parsed. Types 1 and 2 take an ArticleProfile from ArticleProfileCache, and type 3 builds an
 * FSSProfile; both are read from the same JSON object as the share. The author comes from
 * UserCache with mode 4, as in parseUser.
 */
package com.galleza.dy.lydingyue.social.modal;

import com.galleza.dy.lydingyue.social.cache.ArticleProfileCache;
import com.galleza.dy.lydingyue.social.cache.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareEntity extends BaseModal {

    private String id;
    private MinUser user;
    private String content;
    private int type;
    private ArticleProfile articleProfile;
    private FSSProfile fssProfile;

    public FSSProfile getFssProfile() {
        return fssProfile;
    }

    public void setFssProfile(FSSProfile fssProfile) {
        this.fssProfile = fssProfile;
    }

    /**
     * Uses the same mode, 4, as fromJson, so both ways of setting the user go through the same
     * cache call.
     */
    public void parseUser(JSONObject userJson){
        user = UserCache.getInstance().parseUserWithMode(userJson, 4);

    }

    public ArticleProfile getArticleProfile() {
        return articleProfile;
    }

    public void setArticleProfile(ArticleProfile articleProfile) {
        this.articleProfile = articleProfile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MinUser getUser() {
        return user;
    }

    public void setUser(MinUser user) {
        this.user = user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Everything sits in one try. A missing "content" or "type" ends parsing before the switch, so
     * neither profile is set.
     */
    public void fromJson(JSONObject data){
        try {
            this.id = data.getString("id");
            this.user = UserCache.getInstance().parseUserWithMode(data.getJSONObject("user"), 4);
            this.content = data.getString("content");
            this.type = data.getInt("type");
            // Any type other than 1, 2 or 3 leaves both articleProfile and fssProfile at their
            // previous values.
            switch (type){
                case 1:
                case 2:
                    // Passes the share object itself rather than a nested object, so the article
                    // keys are expected at the same level as "id" and "content".
                    ArticleProfile cachedProfile = ArticleProfileCache.getInstance().parseProfile(data);
                    this.articleProfile = cachedProfile;
                    break;
                case 3:
                    this.fssProfile = new FSSProfile();
                    // FSSProfile.fromJson reads from the same object and stops at its first
                    // missing key. The two lines after it read coverImage and author again, and if
                    // either key is absent here, the JSONException ends this method.
                    this.fssProfile.fromJson(data);
                    fssProfile.setCoverImage(data.getString("coverImage"));
                    fssProfile.setAuthor(data.getString("author"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
