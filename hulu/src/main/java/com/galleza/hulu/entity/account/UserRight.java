/*
 * Holds one right as a type number, a name and an end date, each passed through its own accessor.
 */
package com.galleza.hulu.entity.account;

import com.galleza.hulu.entity.common.BaseBean;

/** A right the user holds: 1 magazine membership, 4 literature membership, until its end date. */
public class UserRight extends BaseBean {
    private int rightType;
    private String name;
    /**
     * Kept as text and not parsed. Comparing two end dates as Strings orders them by characters,
     * which matches time order only if both use one fixed-width format.
     */
    private String endDate;

    public int getRightType() {
        return rightType;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
