package com.galleza.dy.lydingyue.modal.im;

import com.galleza.dy.lydingyue.social.modal.FSSProfile;

/**
 * A collection shared with or acted on for a user; the second type tells the action, the third what was acted on.
 */
@IMMessageType(type = IMMessageType.FSS_MESSAGE_TYPE)
public class IMFSSMessage extends IMMessage {
    private String title;
    private String describe;
    private int secondType;
    private int thirdType;
    private FSSProfile fssProfile;

    public IMFSSMessage(String title, String describe, int secondType, int thirdType, FSSProfile fssProfile) {
        this.title = title;
        this.describe = describe;
        this.secondType = secondType;
        this.thirdType = thirdType;
        this.fssProfile = fssProfile;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getSecondType() {
        return secondType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public FSSProfile getFssProfile() {
        return fssProfile;
    }
}
