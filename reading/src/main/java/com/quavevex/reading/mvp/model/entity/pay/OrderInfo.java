/*
 * Details of one order as the server sends it: pay types, prices, gold, count, order id, payment
 * time, the delivery address, the goods as BaseOrder items and the attached cards. Every field has
 * only a getter. Any list, and the address, may be null when the reply leaves it out.
 */
package com.quavevex.reading.mvp.model.entity.pay;

import java.util.List;

public class OrderInfo extends com.quavevex.reading.mvp.model.entity.resource.BaseResource {

    private int goodsPayType;

    public int getGoodsPayType() {
        return goodsPayType;
    }

    private String giftId;

    public String getGiftId() {
        return giftId;
    }

    private Address address;

    public Address getAddress() {
        return address;
    }

    private int gold;

    public int getGold() {
        return gold;
    }

    /**
     * Money values are kept as strings. This class does no arithmetic, so price, orgPrice,
     * discountPrice and deliverFee carry whatever format the server uses.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    private int payType;

    public int getPayType() {
        return payType;
    }

    private String orgPrice;

    public String getOrgPrice() {
        return orgPrice;
    }

    private String discountPrice;

    public String getDiscountPrice() {
        return discountPrice;
    }

    private String deliverFee;

    public String getDeliverFee() {
        return deliverFee;
    }

    private int goodsCount;

    public int getGoodsCount() {
        return goodsCount;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    /**
     * The goods in the order, each a BaseOrder with its own count and price.
     */
    private java.util.List<BaseOrder> goodsList;

    public java.util.List<BaseOrder> getGoodsList() {
        return goodsList;
    }

    private java.util.List<BaseOrderCard> cards;

    public java.util.List<BaseOrderCard> getCards() {
        return cards;
    }

    /** Where the order's goods are sent. */
    public static class Address implements java.io.Serializable {
        /**
         * The delivery address fields, all strings with getters only.
         */
        private String id;
        private String name;
        private String tel;
        private String province;
        private String city;
        private String county;
        private String addressDetail;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddressDetail() {
            return addressDetail;
        }
    }
}
