package com.galleza.hulu.mine.pay;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the order string that Alipay's payV2 takes: the app-pay parameters of an order, joined
 * in key order, and their RSA2 signature made with the given private key.
 */
public final class AlipayUtils {
    private static final String APP_ID = "";

    private AlipayUtils() {
    }

    /** The parameters of an app payment of the order: its number, subject and amount. */
    public static Map<String, String> buildOrderParamMap(String orderId, String title, String price) {
        Map<String, String> params = new HashMap<>();
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("total_amount", price);
            biz.put("subject", title);
            biz.put("body", title);
            biz.put("out_trade_no", orderId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        params.put("app_id", APP_ID);
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /** The parameters as key=value pairs, values URL-encoded, in key order. */
    public static String buildOrderParam(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(encode(params.get(key)));
        }
        return text.toString();
    }

    /**
     * "sign=" and the URL-encoded RSA2 signature of the parameters (in key order, not encoded);
     * empty when the key can't sign.
     */
    public static String getSign(Map<String, String> params, String rsaKey) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(params.get(key));
        }
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // no key to sign with: the order goes unsigned and Alipay refuses it
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }
}
