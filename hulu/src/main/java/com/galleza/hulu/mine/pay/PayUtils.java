package com.galleza.hulu.mine.pay;

import com.galleza.hulu.entity.pay.ResponseOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/** WeChat Pay helpers: the device's MAC address sent with an order, and the pay request for WeChat. */
public final class PayUtils {
    private PayUtils() {
    }

    /** The MAC address of the wlan interface ("02:00:00:00:00:00" when it can't be read). */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(String.format("%02X:", b));
                }
                if (text.length() > 0) {
                    text.deleteCharAt(text.length() - 1);
                }
                return text.toString();
            }
        } catch (Exception e) {
            // no interface to read
        }
        return "02:00:00:00:00:00";
    }

    /** The request that hands the server's prepaid order (its payInfo) to WeChat. */
    public static PayReq buildPayReq(ResponseOrder order) {
        PayReq req = new PayReq();
        req.appId = "";
        req.partnerId = "";
        req.prepayId = order.getPayInfo();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = "";
        req.extData = String.valueOf(order.getOrderId());
        return req;
    }
}
