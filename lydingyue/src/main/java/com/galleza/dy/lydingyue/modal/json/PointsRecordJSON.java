/*
 * Holds one points record (a name, card number, integer status and expiry date), each kept exactly
 * as set.
 */
package com.galleza.dy.lydingyue.modal.json;

public class PointsRecordJSON {
    private String Name;
    private String CardNo;
    private int Status;
    /**
     * Stored as raw text; nothing here parses it, so format and comparison are left to callers.
     */
    private String ExpiryDate;

    public void setName(String name) {
        Name = name;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getName() {
        return Name;
    }

    public String getCardNo() {
        return CardNo;
    }

    public int getStatus() {
        return Status;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }
}
