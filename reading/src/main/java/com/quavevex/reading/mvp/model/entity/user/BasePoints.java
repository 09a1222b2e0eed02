/*
 * Serializable data holder that extends BaseResource and stores five string values keyed to a user
 * id, with a plain getter and setter for each. Nothing is parsed or validated, so every value,
 * including the balance, reaches callers exactly as it was set, or null.
 */
package com.quavevex.reading.mvp.model.entity.user;

import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

public class BasePoints extends BaseResource {

    /**
     * Fixed so serialized instances stay readable across changes to the class; otherwise Java
     * derives the value from the class shape.
     */
    private static final long serialVersionUID = 2618661521819351243L;

    String userId;
    String goldBalance;
    String day;
    String nextGold;
    String createdAt;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getNextGold() {
        return nextGold;
    }

    public void setNextGold(String nextGold) {
        this.nextGold = nextGold;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
