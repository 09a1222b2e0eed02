/*
 * Holds a user's full profile as plain fields on top of the id, name, image, intro and follow flag
 * it inherits from SimpleUser, so a DetailUser can go wherever a SimpleUser is expected. Each
 * field is read and written only through its own getter and setter. No method computes, checks or
 * links values, so for example storeCount and the size of stores can disagree. Being Serializable
 * through BaseBean, the whole object is written out when serialized, its two lists included.
 */
package com.galleza.hulu.entity.account;

import java.util.List;

/** The logged-in user or a user's home page: profile, bindings, money, counts and rights. */
public class DetailUser extends SimpleUser {
    private String token;
    private String note;
    private String backgroundImage;
    private String userMobile;
    private String openId;
    private String webOpenId;
    /**
     * The isBind*, isSnsUser, isOpenAssistant, isColumnAuthor, isMedia and isLike flags are ints,
     * not booleans: the class keeps whatever number it is given and reads none of them itself.
     */
    private int isBindMobile;
    private int isBindQQ;
    private int isBindWx;
    private int isBindSina;
    private int isSnsUser;
    private int isBindAssistant;
    private int isOpenAssistant;
    private int isColumnAuthor;
    private int isMedia;
    private int isLike;
    /**
     * Amounts are doubles, so sums carry binary rounding (0.1 + 0.2 gives 0.30000000000000004);
     * round before showing or comparing them.
     */
    private double money;
    private double income;
    private double incomeBalance;
    /**
     * The counts default to 0 until a setter runs, so a 0 cannot tell an unset count from a real
     * zero.
     */
    private int ordersCount;
    private int hasIncomeGold;
    private int followeeCount;
    private int followerCount;
    private int visitCount;
    private int storeCount;
    /**
     * Declared as List, which is not itself Serializable: serializing the object works only if the
     * list passed to setStores is of a serializable class such as ArrayList. The elements extend
     * BaseBean.
     */
    private List<SimpleStore> stores;
    private List<UserRight> userRights;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWebOpenId() {
        return webOpenId;
    }

    public void setWebOpenId(String webOpenId) {
        this.webOpenId = webOpenId;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public int getIsBindQQ() {
        return isBindQQ;
    }

    public void setIsBindQQ(int isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public int getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
    }

    public int getIsBindSina() {
        return isBindSina;
    }

    public void setIsBindSina(int isBindSina) {
        this.isBindSina = isBindSina;
    }

    public int getIsSnsUser() {
        return isSnsUser;
    }

    public void setIsSnsUser(int isSnsUser) {
        this.isSnsUser = isSnsUser;
    }

    public int getIsBindAssistant() {
        return isBindAssistant;
    }

    public void setIsBindAssistant(int isBindAssistant) {
        this.isBindAssistant = isBindAssistant;
    }

    public int getIsOpenAssistant() {
        return isOpenAssistant;
    }

    public void setIsOpenAssistant(int isOpenAssistant) {
        this.isOpenAssistant = isOpenAssistant;
    }

    public int getIsColumnAuthor() {
        return isColumnAuthor;
    }

    public void setIsColumnAuthor(int isColumnAuthor) {
        this.isColumnAuthor = isColumnAuthor;
    }

    public int getIsMedia() {
        return isMedia;
    }

    public void setIsMedia(int isMedia) {
        this.isMedia = isMedia;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(double incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

    public int getHasIncomeGold() {
        return hasIncomeGold;
    }

    public void setHasIncomeGold(int hasIncomeGold) {
        this.hasIncomeGold = hasIncomeGold;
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

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this object; it is
     * null until setStores runs.
     */
    public List<SimpleStore> getStores() {
        return stores;
    }

    /**
     * Stores the reference it is given without copying, so later changes to that list show here.
     */
    public void setStores(List<SimpleStore> stores) {
        this.stores = stores;
    }

    public List<UserRight> getUserRights() {
        return userRights;
    }

    public void setUserRights(List<UserRight> userRights) {
        this.userRights = userRights;
    }

    /**
     * A plain int like the other counts; though declared below the accessors, it is part of the
     * serialized form like every field above.
     */
    private int visitDuratin;

    public int getVisitDuratin() {
        return visitDuratin;
    }

    public void setVisitDuratin(int visitDuratin) {
        this.visitDuratin = visitDuratin;
    }

    /**
     * An int, unlike the double money fields above, so it holds whole units only and cannot take a
     * value such as 2.5.
     */
    private int goldBalance;

    public int getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(int goldBalance) {
        this.goldBalance = goldBalance;
    }

    /**
     * A double like income and incomeBalance; the class keeps no relation among the three, such as
     * income minus incomeWithdraw equalling incomeBalance.
     */
    private double incomeWithdraw;

    public double getIncomeWithdraw() {
        return incomeWithdraw;
    }

    public void setIncomeWithdraw(double incomeWithdraw) {
        this.incomeWithdraw = incomeWithdraw;
    }
}
