/*
 * A plain data bean on BaseBean for one cash entry: an id, a title, an amount, an int kind and a
 * creation time, each moved in and out through a matching getter and setter with no checks or
 * conversion.
 */
package com.galleza.hulu.entity.pay;

import com.galleza.hulu.entity.common.BaseBean;

/** A record of the user's cash income (sales of the user's store) or withdrawal. */
public class CashIncomeRecord extends BaseBean {
    private String id;
    private String title;
    /**
     * A double taken as given; the bean keeps no sign or rounding rule.
     */
    private double money;
    private int type;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
