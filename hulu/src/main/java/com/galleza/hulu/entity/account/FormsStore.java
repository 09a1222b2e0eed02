/*
 * Carries one store's income, order, visit and new-follower figures for today and yesterday,
 * beside the store's id and name. Each field only passes through its getter and setter, and no
 * field is computed from another, so totalIncome is not summed from the daily amounts.
 */
package com.galleza.hulu.entity.account;

import com.galleza.hulu.entity.common.BaseBean;

/** A store's figures for its owner. */
public class FormsStore extends BaseBean {
    private String resourceId;
    private String resourceName;
    /**
     * A String while the daily incomes are doubles: the text is kept as given and must be parsed
     * before any sum. Double.parseDouble throws NumberFormatException on text that is not a
     * number, and NullPointerException on null.
     */
    private String totalIncome;
    private double todayIncome;
    private int todayOrders;
    private int todayVisit;
    private double yesterdayIncome;
    private int yesterdayOrders;
    private int yesterdayVisit;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(int todayOrders) {
        this.todayOrders = todayOrders;
    }

    public int getTodayVisit() {
        return todayVisit;
    }

    public void setTodayVisit(int todayVisit) {
        this.todayVisit = todayVisit;
    }

    /**
     * Declared below the accessors but serialized like the other fields; like them it is 0 until
     * set.
     */
    private int newFollowersCount;

    public int getNewFollowersCount() {
        return newFollowersCount;
    }

    public void setNewFollowersCount(int newFollowersCount) {
        this.newFollowersCount = newFollowersCount;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public int getYesterdayOrders() {
        return yesterdayOrders;
    }

    public void setYesterdayOrders(int yesterdayOrders) {
        this.yesterdayOrders = yesterdayOrders;
    }

    public int getYesterdayVisit() {
        return yesterdayVisit;
    }

    public void setYesterdayVisit(int yesterdayVisit) {
        this.yesterdayVisit = yesterdayVisit;
    }
}
