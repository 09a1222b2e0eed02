/*
 * Reply to placing an order. It carries the order id and the data a payment needs: a prepay id and
 * an Alipay parameter set, either of which may be null.
 */
package com.quavevex.reading.mvp.model.entity.pay;

public class OrderResponse implements java.io.Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }

    private AliPayInfo payInfo;

    public AliPayInfo getPayInfo() {
        return payInfo;
    }

    /** What Alipay needs to start the payment of the order. */
    public static class AliPayInfo implements java.io.Serializable {
        /**
         * The field names follow the underscore form of the parameter names, so a mapper that
         * matches JSON keys to field names fills them without renaming.
         */
        private String app_id;
        private String biz_content;
        private String method;
        private String notify_url;
        /**
         * sign and sign_type are only carried; nothing here computes or checks the signature.
         */
        private String sign;
        private String sign_type;
        private String timestamp;

        public String getApp_id() {
            return app_id;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public String getMethod() {
            return method;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
