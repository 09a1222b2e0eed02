/*
 * Summary of an album (FSS), filled either through the full constructor or through fromJson.
 * ShareEntity uses it for shares of type 3, then sets the cover image and author again after
 * fromJson. The status is kept as the raw JSON integer.
 */
package com.galleza.dy.lydingyue.social.modal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑摘要内容
 */
public class  FSSProfile  extends BaseModal {

    private String folderId;
    private String name;
    private String intro;
    private String author;
    private String coverImage;
    private int status;

    /**
     * Assigns every field directly with no checks, so null strings are stored as given.
     */
    public FSSProfile(String folderId, String name, String intro, String author, String coverImage, int status) {
        this.folderId = folderId;
        this.name = name;
        this.intro = intro;
        this.author = author;
        this.coverImage = coverImage;
        this.status = status;
    }

    /**
     * Leaves all fields null and status 0, for use before fromJson.
     */
    public FSSProfile() {
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A single try reads the keys in a fixed order, so the first missing one ends parsing. For
     * example, a missing "intro" leaves intro, author, coverImage and status unchanged, while
     * folderId and name are already set. The error is only printed, and the method returns
     * normally.
     */
    public void fromJson(JSONObject object) {
        try {
            folderId = object.getString("folderId");
            name = object.getString("name");
            intro = object.getString("intro");
            author = object.getString("author");
            coverImage = object.getString("coverImage");
            status = object.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
