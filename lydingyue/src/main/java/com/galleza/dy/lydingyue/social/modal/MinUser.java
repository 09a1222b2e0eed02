/*
 * User with social fields added: follow state, current-user flag, intro, a new-user flag and a
 * likes count. Its parse methods form a chain in which each one calls the next before reading its
 * own keys: parseStats calls parseProfile, which calls parseDetails, which calls parseAvatar,
 * which calls parseIdentity. parseRelation also starts from parseAvatar. parseUser and parseCounts
 * stand alone and give each key its own try, so absent keys are skipped one by one, whereas the
 * chained methods stop their own block at the first missing key.
 */
package com.galleza.dy.lydingyue.social.modal;

import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.api.FollowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MinUser extends User {

    /**
     * Public and never set by any parse method; callers control it directly.
     */
    public boolean selected;
    private String intro;
    private boolean isNew;
    private boolean isFollow;
    private boolean isCurrentUser;
    private int likesCount;

    /**
     * Changes only the local flag, without calling FollowManager.
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Calls FollowManager first and then sets the flag. The flag is set after either call returns,
     * with no check of the call's result.
     */
    public void updateFollow(boolean isFollow) {
        if (isFollow){
            FollowManager.getInstance().follow(this);
        }
        else {
            FollowManager.getInstance().unfollow(this);
        }
        this.isFollow = isFollow;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field unchanged.
     * "isFollow" is read both first and again later.
     */
    public void parseUser(JSONObject data) {
        try {
            isFollow = data.getInt("isFollow") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setUserID(data.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setNick(data.getString("username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setDisplayImage(data.getString("displayImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            intro = data.getString("intro");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isFollow = data.getInt("isFollow") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            isCurrentUser = data.getInt("isCurrentUser") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the background image and the three counters, and leaves identity fields
     * untouched.
     */
    public void parseCounts(JSONObject data) {
        try {
            setBackgroundImage(data.getString("backgroundImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setRelaysCount(data.getInt("relaysCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setFolloweeCount(data.getInt("followeeCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            setFollowerCount(data.getInt("followerCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the full profile chain first. In the counter block, a missing "followeeCount" leaves
     * likesCount, followerCount and relaysCount unchanged, while isFollow is already set.
     */
    public void parseStats(JSONObject data) {
        parseProfile(data);
        try {
            isFollow = data.getInt("isFollow") == 1;
            setFolloweeCount(data.getInt("followeeCount"));
            likesCount = data.getInt("likesCount");
            setFollowerCount(data.getInt("followerCount"));
            setRelaysCount(data.getInt("relaysCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseProfile(JSONObject data) {
        parseDetails(data);
        try {
            // Unlike the integer flags elsewhere in this class, this key is read with getBoolean.
            // org.json accepts a JSON boolean or the strings "true" and "false" here, and rejects
            // 1 or 0.
            isNew = data.getBoolean("isNew");
            setGender(data.getString("gender"));
            setDateBirth(data.getString("dateBirth"));
            setPlace(data.getString("place"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing "email" stops this block, so intro and backgroundImage keep their old values.
     */
    public void parseDetails(JSONObject data) {
        parseAvatar(data);
        try {
            setEmail(data.getString("email"));
            setIntro(data.getString("intro"));
            setBackgroundImage(data.getString("backgroundImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If "isFollow" is missing, isCurrentUser is not read. Only the integer 1 makes either flag
     * true.
     */
    public void parseRelation(JSONObject data) {
        parseAvatar(data);
        try {
            isFollow = data.getInt("isFollow") ==  1;
            isCurrentUser = data.getInt("isCurrentUser") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseAvatar(JSONObject data) {
        parseIdentity(data);
        try {
            setDisplayImage(data.getString("displayImage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing "id" also skips the username, because both reads share one try.
     */
    public void parseIdentity(JSONObject data) {
        try {
            setUserID(data.getString("id"));
            setNick(data.getString("username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
