/*
 * Feed item that wraps a ShareEntity, together with the poster, text, like and relay counters, the
 * current user's like flag and UTC timestamps. fromJson takes the user from UserCache with mode 3
 * and the nested "share" object from ShareEntityCache.parseEntity. The fields are read in a fixed
 * order within a single try.
 */
package com.galleza.dy.lydingyue.social.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.galleza.dy.lydingyue.social.cache.ShareEntityCache;
import com.galleza.dy.lydingyue.social.cache.UserCache;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareListItem extends BaseModal {

    private String id;
    private int type;
    private MinUser user;
    private String content;
    private ShareEntity share;
    private int likesCount;
    private int relaysCount;
    private boolean isLiked;
    private Date createdAt;
    private Date updatedAt;

    /**
     * Uses mode 3, the same as fromJson, so both ways of setting the user behave alike.
     */
    public void parseUser(JSONObject userJson) {
        user = UserCache.getInstance().parseUserWithMode(userJson, 3);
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

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setRelaysCount(int relaysCount) {
        this.relaysCount = relaysCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ShareEntity getShare() {
        return share;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getRelaysCount() {
        return relaysCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Either exception stops the remaining steps. For example, a missing "share" key leaves share,
     * likesCount, relaysCount, isLiked and both dates at their previous values, while id, type,
     * user and content are already set.
     */
    public void fromJson(JSONObject data){
        try {
            this.id = data.getString("id");
            this.type = data.getInt("type");
            this.user = UserCache.getInstance().parseUserWithMode(data.getJSONObject("user"), 3);
            this.content = data.getString("content");
            this.share = ShareEntityCache.getInstance().parseEntity(data.getJSONObject("share"));
            this.likesCount = data.getInt("likesCount");
            this.relaysCount = data.getInt("relaysCount");
            // Only 1 counts as liked: 1 gives true, and 0 gives false.
            this.isLiked = data.getInt("isLike") == 1;
            // A new formatter is built on each call. The pattern expects milliseconds and a
            // literal 'Z'.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Required because the literal 'Z' carries no zone; without this line, times would be
            // read in the device's default zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // createdAt is parsed before updatedAt, so a ParseException on createdAt leaves both
            // dates unchanged.
            this.createdAt = dateFormat.parse(data.getString("createdAt"));
            this.updatedAt = dateFormat.parse(data.getString("updatedAt"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
