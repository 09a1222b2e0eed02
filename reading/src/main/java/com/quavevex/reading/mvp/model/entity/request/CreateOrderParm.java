/*
 * Request parameters for creating an order: a pay type and a resource id, plus either a quantity,
 * a quantity with a client IP, or an auto-renew choice, depending on which constructor is called.
 */
package com.quavevex.reading.mvp.model.entity.request;

public class CreateOrderParm {

    private int payType;
    private String resourceId;
    private int num;
    private String ip;
    private int autoRenew;

    public CreateOrderParm(int payType, String resourceId, int num) {
        this.payType = payType;
        this.resourceId = resourceId;
        this.num = num;
    }

    public CreateOrderParm(int payType, String resourceId, int num, String ip) {
        this.payType = payType;
        this.resourceId = resourceId;
        this.num = num;
        this.ip = ip;
    }

    /**
     * Maps the boolean to an int code: true stores 2 and false stores 1. The other constructors
     * leave autoRenew at the int default 0, so 0 marks an object built without an auto-renew
     * choice. This constructor in turn leaves num at 0 and ip at null.
     */
    public CreateOrderParm(int payType, String resourceId, boolean autoRenew) {
        this.payType = payType;
        this.resourceId = resourceId;
        this.autoRenew = autoRenew ? 2 : 1;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
