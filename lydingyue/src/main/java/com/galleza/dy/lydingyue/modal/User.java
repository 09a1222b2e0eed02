/*
 * Keeps one user's account data and social profile in a single object, filled from the API's JSON
 * replies. setUser reads the account keys and then hands the profile keys to updateFromJson. Both
 * use optString fallbacks, so a reply that lacks a key never erases what was known. The intro is
 * always set through the setter, both here and in clear(), so a subclass that overrides setIntro
 * sees every change. clear() does not touch the follow counts' sources or the reading settings:
 * light and fontSet survive a log out.
 */
package com.galleza.dy.lydingyue.modal;

import com.galleza.dy.lydingyue.social.modal.BaseModal;

import org.json.JSONObject;

/**
 * A user: the account of the API (auth code, membership, chat id) and the social profile (nick,
 * avatar, intro, counts).
 */
public class User extends BaseModal {
    private String userID;
    private String userName;
    private String nick;
    private String authCode;
    private String huanxinUserID;
    private String headImg;
    private String displayImage;
    private String backgroundImage;
    private String email;
    private String gender;
    private String dateBirth;
    private String place;
    private String intro;
    private int isValid;
    private boolean addFeature;
    private int relaysCount;
    private int followeeCount;
    private int followerCount;
    /** Reading brightness on a 0-255 scale, -1 for the system's. */
    private int light = -1;
    /** Reading font size, 0 (normal) to 3 (largest). */
    private int fontSet;

    /**
     * Takes the account fields of a login, register or user/get reply ("AuthCode", "UserID" ...)
     * and the profile fields of a social reply ("id", "username" ...); keys that are absent leave
     * their fields as they are.
     */
    public void setUser(JSONObject json) {
        // Each optString passes the current value as its fallback, so a reply without this key
        // keeps the old auth code.
        authCode = json.optString("AuthCode", authCode);
        // The key "UserID" wins, then "id", then the value already held; a social reply with only
        // "id" still fills userID.
        userID = json.optString("UserID", json.optString("id", userID));
        userName = json.optString("UserName", userName);
        // When a reply has both "NickName" and "username", this line takes "NickName", but
        // updateFromJson below reads "username" again and overwrites it. So the final nick is the
        // "username" value.
        nick = json.optString("NickName", json.optString("username", nick));
        huanxinUserID = json.optString("HuanxinUserID", huanxinUserID);
        headImg = json.optString("HeadImg", headImg);
        displayImage = json.optString("displayImage", displayImage);
        // This runs after the account keys, so the profile keys ("username", "displayImage") it
        // reads override the values just set above.
        updateFromJson(json);
        // With no "IsValid" key the old membership flag stays; after clear() that is 0.
        isValid = json.optInt("IsValid", isValid);
        addFeature = json.optBoolean("AddFeature", addFeature);
    }

    /** Takes the profile fields of an edited profile ("intro", "gender" ...). */
    public void updateFromJson(JSONObject json) {
        // Only "username" is read here, not "NickName", so a plain profile reply renames the user
        // through this key alone.
        nick = json.optString("username", nick);
        displayImage = json.optString("displayImage", displayImage);
        backgroundImage = json.optString("backgroundImage", backgroundImage);
        email = json.optString("email", email);
        gender = json.optString("gender", gender);
        dateBirth = json.optString("dateBirth", dateBirth);
        place = json.optString("place", place);
        // through the setter: MinUser keeps its own intro
        setIntro(json.optString("intro", getIntro()));
    }

    /** Forgets everything (log out). */
    public void clear() {
        // The counts are reset below, but light and fontSet are not, so reading preferences
        // outlive a log out.
        userID = userName = nick = authCode = huanxinUserID = null;
        headImg = displayImage = backgroundImage = email = gender = dateBirth = place = null;
        // This goes through the setter for the same reason as in updateFromJson.
        setIntro(null);
        isValid = 0;
        addFeature = false;
        // Nothing in setUser or updateFromJson reads the counts; they change only through their
        // setters.
        relaysCount = followeeCount = followerCount = 0;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getHuanxinUserID() {
        return huanxinUserID;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /** 1 while the membership is valid. */
    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /** Whether the user has chosen interest features. */
    public boolean isAddFeature() {
        return addFeature;
    }

    public void setAddFeature(boolean addFeature) {
        this.addFeature = addFeature;
    }

    public int getRelaysCount() {
        return relaysCount;
    }

    public void setRelaysCount(int relaysCount) {
        this.relaysCount = relaysCount;
    }

    public int getFolloweeCount() {
        return followeeCount;
    }

    public void setFolloweeCount(int followeeCount) {
        this.followeeCount = followeeCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getLight() {
        return light;
    }

    public int getFontSet() {
        return fontSet;
    }

    public void setFontSet(int fontSet) {
        this.fontSet = fontSet;
    }
}
