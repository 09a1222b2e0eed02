/*
 * Holds the server's answer to an order request: a long order id, a double price and a payInfo
 * string, each kept as received.
 */
package com.galleza.hulu.entity.pay;

import com.galleza.hulu.entity.common.BaseBean;

/** The order the server made for a payment. */
public class ResponseOrder extends BaseBean {
    private long orderId;
    private double price;
    /**
     * Opaque to this class: it is stored and returned without parsing.
     */
    private String payInfo;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
