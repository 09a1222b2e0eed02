/*
 * A serializable holder of one offer's type, name, price and notice plus a selection flag, with
 * plain accessors.
 */
package com.galleza.dy.lydingyue.modal;

/**
 * A membership offer: its type, name, price and notice, and whether it is the chosen one.
 */
public class PayType implements java.io.Serializable {
    private String type;
    private String name;
    /**
     * A String, so it is shown as given and not used in any calculation here.
     */
    private String price;
    private String notice;
    /**
     * Read through isSelect and set through setIsSelect. Nothing here clears the flag on other
     * offers when one is chosen.
     */
    private boolean isSelect;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
