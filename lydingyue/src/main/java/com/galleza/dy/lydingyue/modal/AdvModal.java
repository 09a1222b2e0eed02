/*
 * Plain data holder for one advertisement entry: a name, an integer type, image and URL strings,
 * and three ID strings. The accessors do no checking; unset strings read as null and AdvType reads
 * as 0.
 */
package com.galleza.dy.lydingyue.modal;

public class AdvModal {

    private String AdvName;
    /**
     * No constants for AdvType are defined here; the value is stored and returned as given.
     */
    private int AdvType;
    private String Image;
    private String Url;
    private String TitleID;
    private String ResourceID;
    private String ActivityID;

    public void setAdvName(String AdvName) {
        this.AdvName = AdvName;
    }

    public void setAdvType(int AdvType) {
        this.AdvType = AdvType;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setTitleID(String TitleID) {
        this.TitleID = TitleID;
    }

    public void setResourceID(String ResourceID) {
        this.ResourceID = ResourceID;
    }

    public void setActivityID(String ActivityID) {
        this.ActivityID = ActivityID;
    }

    public String getAdvName() {
        return AdvName;
    }

    public int getAdvType() {
        return AdvType;
    }

    public String getImage() {
        return Image;
    }

    public String getUrl() {
        return Url;
    }

    public String getTitleID() {
        return TitleID;
    }

    public String getResourceID() {
        return ResourceID;
    }

    public String getActivityID() {
        return ActivityID;
    }
}
