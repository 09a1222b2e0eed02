/*
 * Holds a payable amount as text with an optional display name, original price and discount flag.
 * The three constructors each fill a different subset and leave the rest null or false.
 */
package com.galleza.hulu.entity.pay;

public class AccountBalance {

    private String name;
    private String amount;

    /**
     * 原价
     */
    private String oldPrice;
    /**
     * 是否优惠
     */
    private boolean isPreferential;

    public AccountBalance(String amount) {
        this.amount = amount;
    }

    public AccountBalance(String amount, String oldPrice, boolean isPreferential) {
        this.amount = amount;
        this.oldPrice = oldPrice;
        this.isPreferential = isPreferential;
    }

    public AccountBalance(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public boolean isPreferential() {
        return isPreferential;
    }

    public void setPreferential(boolean preferential) {
        isPreferential = preferential;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountBalance that = (AccountBalance) o;

        // Name is left out of equality: entries that differ only in name compare equal, while
        // amount, oldPrice and the discount flag must all match, with null matching null.
        if (isPreferential != that.isPreferential) return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        return oldPrice != null ? oldPrice.equals(that.oldPrice) : that.oldPrice == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the 31 multiplier; for example, null
        // amount, null oldPrice and isPreferential true give 31*(31*0+0)+1 = 1.
        int result = amount != null ? amount.hashCode() : 0;
        result = 31 * result + (oldPrice != null ? oldPrice.hashCode() : 0);
        result = 31 * result + (isPreferential ? 1 : 0);
        return result;
    }
}
