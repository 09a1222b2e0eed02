/*
 * Gift card entry whose display text depends on getResourceType(): when it equals TYPE_RECEIVE the
 * card is shown as received, otherwise as bought. getDate, getIntro and getCardState each switch
 * on that value to build a Chinese label from the stored fields, and getResourceName joins the
 * gift name and right type. The other members are plain getters and setters, including the list of
 * GiftCardReceiver entries.
 */
package com.quavevex.reading.mvp.model.entity.giftCard;

import com.quavevex.reading.mvp.model.entity.user.BaseUser;

import java.util.List;

/**
 * 描述：赠卡数据模型
 */
public class UserGiftCard extends BaseGiftCard {

    private static final long serialVersionUID = -5354169411925519931L;

    /**
     * Compared against getResourceType() from BaseResource; only TYPE_RECEIVE is ever tested, so
     * any other value, not just TYPE_BUY, takes the bought branch.
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_RECEIVE = 2;
    private String giftId;
    private String giftCardId;
    private String giftName;
    private String userRightName;
    private String userRightType;
    private String giftUrl;
    private String wish;
    private String orderId;
    private String createDate;
    private String inviteeDate;

    private int totalCount;
    private int useCount;

    private BaseUser user;
    private BaseUser invitee;
    private List<GiftCardReceiver> invitees;


    @Override
    public String getResourceName() {
        // Example: giftName "Annual" and userRightType "VIP" give "Annual · VIP"; a null field is
        // concatenated as the text "null".
        return giftName + " · " + userRightType;
    }

    /**
     * 时间：查询购买卡券时不涉及到领取时间
     * 领取时间
     */
    public String getDate() {
        // Received cards show the claim date from inviteeDate; bought cards show createDate, since
        // a purchase query carries no claim date.
        return (getResourceType() == TYPE_RECEIVE ? "领取时间：" + getInviteeDate() : "时间：" + getCreateDate());
    }

    public String getIntro() {
        // Received cards name the sender from user, so user must be set for them or getUsername()
        // is called on null; bought cards show the price from BaseGiftCard prefixed with the yuan
        // sign.
        return (getResourceType() == TYPE_RECEIVE ? "来自：" + getUser().getUsername() : "￥" + getPrice());
    }

    public String getCardState() {
        // Received cards get an empty string; bought cards report claimed against total, e.g.
        // useCount 3 and totalCount 10 give "已领取 3 张 / 共 10 张".
        return getResourceType() == TYPE_RECEIVE ? "" : "已领取 " + useCount + " 张 / 共 " + totalCount + " 张";
    }


    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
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

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getInviteeDate() {
        return inviteeDate;
    }

    public void setInviteeDate(String inviteeDate) {
        this.inviteeDate = inviteeDate;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    public BaseUser getInvitee() {
        return invitee;
    }

    public void setInvitee(BaseUser invitee) {
        this.invitee = invitee;
    }

    public List<GiftCardReceiver> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<GiftCardReceiver> invitees) {
        this.invitees = invitees;
    }
}
