/*
 * Shared article entry carrying like and relay counts and the current user's like flag. fromJson
 * reads the id and builds the article through ArticleProfileCache from the same JSON object, then
 * reads the counters in a second block. The selected flag is set by callers only.
 */
package com.galleza.dy.lydingyue.social.modal;

import org.json.JSONException;
import org.json.JSONObject;

import com.galleza.dy.lydingyue.social.cache.ArticleProfileCache;

public class ArticleShare {

    private String id;
    private ArticleProfile article;
    private int likesCount;
    private int relaysCount;
    private boolean isLiked;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getRelaysCount() {
        return relaysCount;
    }

    public void setRelaysCount(int relaysCount) {
        this.relaysCount = relaysCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArticleProfile getArticle() {
        return article;
    }

    public void setArticle(ArticleProfile article) {
        this.article = article;
    }

    /**
     * The two try blocks are independent, so a bad id or article does not prevent the counters
     * from being read, and the reverse also holds.
     */
    public void fromJson(JSONObject data){
        try {
            this.id =  data.getString("id");
            // Passes the whole share object, not a nested one, so the article fields are read at
            // the same level as "id". This line is skipped when "id" is missing.
            this.article = ArticleProfileCache.getInstance().parseProfile(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing "likesCount" stops this block and leaves isLiked and relaysCount
            // unchanged.
            this.likesCount = data.getInt("likesCount");
            // Only 1 counts as liked, and any other integer gives false.
            this.isLiked = data.getInt("isLike") == 1;
            this.relaysCount = data.getInt("relaysCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
