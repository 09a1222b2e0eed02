/*
 * Serializable description of one purchasable membership product: identifiers and names, integer
 * status, type and pay type codes, prices kept as strings, offer texts with an icon, and the
 * in-app purchase id. Apart from plain getters and setters it derives one thing, whether the
 * product auto-renews, from that id, and it carries a mutable checked flag for the current
 * selection.
 */
package com.quavevex.reading.mvp.model.entity.pay;

import com.quavevex.reading.mvp.model.entity.common.ImageResource;

import java.io.Serializable;

public class MemberServiceGoods implements Serializable {

    /**
     * Changing this value makes previously serialized instances of this class fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 5833617168481208262L;

    private String resourceId;
    private String name;
    private String giftName;
    private String userRightName;
    private String userRightType;

    private int status;
    private int type;
    /**
     * Price, original price and monthly price are stored as strings and are never parsed or
     * compared here, so any formatting or currency handling is up to the caller.
     */
    private String price;
    private int payType;
    private String origPrice;
    private String monthPrice;

    private String offerTitle;
    private String offerNote;
    private String offerSpec;
    private String offerSummary;
    //图标
    private ImageResource offerImage;

    //含有 AUTO_RENEW 的为自动续费商品
    private String iapId;

    //当前是否选中
    private boolean checked;


    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserRightName() {
        return userRightName;
    }

    public void setUserRightName(String userRightName) {
        this.userRightName = userRightName;
    }

    public String getUserRightType() {
        return userRightType;
    }

    public void setUserRightType(String userRightType) {
        this.userRightType = userRightType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferNote() {
        return offerNote;
    }

    public String getOfferSpec() {
        return offerSpec;
    }

    public void setOfferSpec(String offerSpec) {
        this.offerSpec = offerSpec;
    }

    public String getOfferSummary() {
        return offerSummary;
    }

    public void setOfferSummary(String offerSummary) {
        this.offerSummary = offerSummary;
    }

    public ImageResource getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(ImageResource offerImage) {
        this.offerImage = offerImage;
    }

    public void setOfferNote(String offerNote) {
        this.offerNote = offerNote;
    }

    public String getIapId() {
        return iapId;
    }

    public void setIapId(String iapId) {
        this.iapId = iapId;
    }

    /**
     * Substring test on the id: "PLAN_AUTO_RENEW_MONTH" returns true and "PLAN_MONTH" false; the
     * match is case-sensitive, and a null iapId throws NullPointerException, so the id must be set
     * before this is called.
     */
    public boolean isAutoRenew() {
        return getIapId().contains("AUTO_RENEW");
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only changes this instance's flag; nothing here clears the flag on other goods, so keeping a
     * single selected item is the caller's job.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
