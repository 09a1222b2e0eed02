/*
 * User profile entity that extends BaseUser with contact, account-binding, earnings and login
 * fields. Most members are plain accessors. Two methods derive values instead of storing them:
 * getIsBindMobile depends on whether a mobile number is present, and isVip depends on the
 * inherited pay flag. toString joins the inherited and local fields into one debug string.
 */
package com.quavevex.reading.mvp.model.entity.user;

import android.text.TextUtils;

/**
 * 简单的用户信息
 */
public class SimpleUser extends BaseUser {

	private static final long serialVersionUID = 3282532991404417505L;
	/**
	 * Social platform codes 1 to 4. ACCOUNT_TYPE_WECHAT and ACCOUNT_TYPE_HUAWEI below use the same
	 * values 3 and 4 as SNS_WECHAT and SNS_HW, so those pairs compare equal.
	 */
	public static final int SNS_QQ = 1;
	public static final int SNS_SINA = 2;
	public static final int SNS_WECHAT = 3;
	public static final int SNS_HW = 4;

	/**
	 * ACCOUNT_TYPE_PHONE is 0, which is also the default value of the int field loginType, so an
	 * unset loginType equals the phone code.
	 */
	public static final int ACCOUNT_TYPE_PHONE = 0;
	public static final int ACCOUNT_TYPE_WECHAT = 3;
	public static final int ACCOUNT_TYPE_HUAWEI = 4;

	private String userMobile;
	private String channel;
	private String manageStoreId;
	/**
	 * isBindWx and isBindHuawei are int flags rather than booleans; the setters accept any value.
	 */
	private int isBindWx;
	private int isBindHuawei;
	/**
	 * Money fields are held as strings and are never parsed here, so their format is whatever the
	 * caller stored.
	 */
	private String money;
	private String income;
	private String incomeWithdraw;//可出金额
	private String gender;
	private String place;
	private String dateBirth;
	private String incomeBalance;//账户余额
	private String goldBalance; //璐贝
	private int hasIncomeGold;//是否已经获得金币0未获得1已经获得(首次激活)
	private int visitDuratin;//访问时长
	private int loginType;
	private String token;

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getManageStoreId() {
		return manageStoreId;
	}

	public void setManageStoreId(String manageStoreId) {
		this.manageStoreId = manageStoreId;
	}

	public int getIsBindWx() {
		return isBindWx;
	}

	public void setIsBindWx(int isBindWx) {
		this.isBindWx = isBindWx;
	}

	public int getIsBindHuawei() {
		return isBindHuawei;
	}

	public void setIsBindHuawei(int isBindHuawei) {
		this.isBindHuawei = isBindHuawei;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getIncomeWithdraw() {
		return incomeWithdraw;
	}

	public void setIncomeWithdraw(String incomeWithdraw) {
		this.incomeWithdraw = incomeWithdraw;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getDateBirth() {
		return dateBirth;
	}

	public void setDateBirth(String dateBirth) {
		this.dateBirth = dateBirth;
	}

	public String getIncomeBalance() {
		return incomeBalance;
	}

	public void setIncomeBalance(String incomeBalance) {
		this.incomeBalance = incomeBalance;
	}

	public String getGoldBalance() {
		return goldBalance;
	}

	public void setGoldBalance(String goldBalance) {
		this.goldBalance = goldBalance;
	}

	public int getHasIncomeGold() {
		return hasIncomeGold;
	}

	public void setHasIncomeGold(int hasIncomeGold) {
		this.hasIncomeGold = hasIncomeGold;
	}

	public int getVisitDuratin() {
		return visitDuratin;
	}

	public void setVisitDuratin(int visitDuratin) {
		this.visitDuratin = visitDuratin;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 是否绑定过手机
	 */
	public int getIsBindMobile() {
		// Derived from userMobile rather than stored. It returns 1 for a non-empty number and 0
		// for null or "". For example, "13800000000" gives 1 and "" gives 0. No setter exists for
		// it, so it changes only through setUserMobile.
		return !TextUtils.isEmpty(this.userMobile) ? 1 : 0;
	}

	/**
	 * 是否是vip用户
	 */
	public boolean isVip() {
		// True only when the inherited getHasPayItem returns exactly 1; any other value, such as 0
		// or 2, gives false.
		return getHasPayItem() == 1;
	}

	@Override
	public String toString() {
		// Appends the BaseUser fields first through their getters, using getDisplayImageUrl for
		// displayImage, and then the local fields in declaration-like order. Null values print as
		// "null".
		return new StringBuffer("SimpleUser{").append("userId='")
				.append(getUserId())
				.append('\'')
				.append(", username='")
				.append(getUsername())
				.append('\'')
				.append(", displayImage=")
				.append(getDisplayImageUrl())
				.append(", intro='")
				.append(getIntro())
				.append('\'')
				.append(", isFollow=")
				.append(getIsFollow())
				.append(", payType=")
				.append(getPayType())
				.append(", validTime='")
				.append(getValidTime())
				.append('\'')
				.append(", createdAt='")
				.append(getCreatedAt())
				.append('\'')
				.append("userMobile='")
				.append(userMobile)
				.append('\'')
				.append(", channel='")
				.append(channel)
				.append('\'')
				.append(", hasPayItem=")
				.append(getHasPayItem())
				.append(", manageStoreId='")
				.append(manageStoreId)
				.append('\'')
				.append(", isBindWx=")
				.append(isBindWx)
				.append(", isBindHuawei=")
				.append(isBindHuawei)
				.append(", money='")
				.append(money)
				.append('\'')
				.append(", income='")
				.append(income)
				.append('\'')
				.append(", incomeWithdraw='")
				.append(incomeWithdraw)
				.append('\'')
				.append(", incomeBalance='")
				.append(incomeBalance)
				.append('\'')
				.append(", gender='")
				.append(gender)
				.append('\'')
				.append(", place='")
				.append(place)
				.append('\'')
				.append(", dateBirth='")
				.append(dateBirth)
				.append('\'')
				.append(", goldBalance='")
				.append(goldBalance)
				.append('\'')
				.append(", hasIncomeGold=")
				.append(hasIncomeGold)
				.append(", visitDuratin=")
				.append(visitDuratin)
				.append(", loginType=")
				.append(loginType)
				.append(", token='")
				.append(token)
				.append('\'')
				.append('}')
				.toString();
	}
}
