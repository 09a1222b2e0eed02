/*
 * One item of an order as the server sends it. It builds on BaseResource, so it also has an id, a
 * name, a cover and a list item type. Every field has a getter but no setter, so values arrive
 * only by direct field assignment, such as reflection-based JSON parsing. Prices stay as strings,
 * and gold and counts stay as ints.
 */
package com.quavevex.reading.mvp.model.entity.pay;

public class BaseOrder extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private int payType;

    public int getPayType() {
        return payType;
    }

    private int goodsPayType;

    public int getGoodsPayType() {
        return goodsPayType;
    }

    private int goodsCount;

    public int getGoodsCount() {
        return goodsCount;
    }

    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    private int goodsGold;

    public int getGoodsGold() {
        return goodsGold;
    }

    private String goodsPrice;

    public String getGoodsPrice() {
        return goodsPrice;
    }

    private String goodsPackageSatus;

    public String getGoodsPackageSatus() {
        return goodsPackageSatus;
    }

    private String goodsUserRight;

    public String getGoodsUserRight() {
        return goodsUserRight;
    }

    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    private String goodsPackageName;

    public String getGoodsPackageName() {
        return goodsPackageName;
    }

    private int gold;

    public int getGold() {
        return gold;
    }
}
