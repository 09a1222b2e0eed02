/*
 * Holds the data for one row: resource id and type, title, intro, price text, an int resource id,
 * a show type and a checked flag. Every method reads or writes a single field.
 */
package com.galleza.hulu.entity.utils;

import com.galleza.hulu.entity.common.BaseBean;

/** A row of the membership centre: a card to buy (show types 2 and 3), a right or a title. */
public class MemberCenterEntity extends BaseBean {
    /**
     * A string, while resId further down is an int; they are separate fields and nothing keeps
     * them in step.
     */
    private String resourceId;
    private int resourceType;
    private String title;
    private String intro;
    /**
     * The price is text, so this class does no numeric parsing.
     */
    private String price;
    private int resId;
    private int showType;
    /**
     * A plain boolean defaulting to false; nothing here limits how many rows can be checked at
     * once.
     */
    private boolean checked;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
