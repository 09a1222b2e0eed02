/*
 * Serializable record of one person who claimed a gift card: the gift id, the claim date kept as
 * an unparsed string, and the claiming BaseUser, each with a plain getter and setter; UserGiftCard
 * holds a list of these.
 */
package com.quavevex.reading.mvp.model.entity.giftCard;

import com.quavevex.reading.mvp.model.entity.user.BaseUser;

import java.io.Serializable;

/**
 * 描述：赠卡领取用户
 */
public class GiftCardReceiver implements Serializable {

    private static final long serialVersionUID = -7078581840419408606L;

    private String giftId;
    private String inviteeDate;
    private BaseUser user;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getInviteeDate() {
        return inviteeDate;
    }

    public void setInviteeDate(String inviteeDate) {
        this.inviteeDate = inviteeDate;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }
}
