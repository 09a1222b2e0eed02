/*
 * Builds a signed parameter list. sign appends a timestamp, MD5-hashes the non-empty parameters
 * (each followed by a bar) plus a fixed key string, and appends the hash as a final sign
 * parameter. withFormHeaders separately marks a header map as form-encoded.
 */
package com.galleza.dy.lydingyue.net;

import android.text.TextUtils;

import com.galleza.dy.lydingyue.net.request.Param2;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUtil {

    public static Param2[] sign(Param2[] param) {
        // The timestamp is appended before the loop, so it is part of the signed text.
        param = addTimestamp(param);

        String stringToSign = "";
        if (param != null && param.length > 0) {
            for (Param2 p : param) {
                // Null or empty values are left out of the signed text but stay in the returned
                // array.
                if (!TextUtils.isEmpty(p.getValue()))
                    stringToSign += p.toQueryPair() + "|";
            }
        }
        // 最后加上签名密钥
        stringToSign += "YOUR_APP_SECRET";

        String md5Signature = AppUtils.md5(stringToSign);
        DebugLog.debugLog("md5加密后字符串",md5Signature);

        Param2 signature = new Param2("sign");
        signature.setValue(md5Signature);

        return appendParam(param, signature);
    }

    private static Param2[] addTimestamp(Param2[] param) {
        Param2 timestamp = new Param2("timestamp");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
        // Colons become %3a; the + between date and time comes from the pattern itself.
        time = time.replace(":", "%3a");
        timestamp.setValue(time);

        return appendParam(param, timestamp);
    }

    private static Param2[] appendParam(Param2[] params, Param2 param) {
        // Copies the references into an array one element longer and puts the new parameter last,
        // leaving the input array unchanged.
        Param2[] res = new Param2[params.length + 1];
        for (int i = 0; i < params.length; i++) {
            res[i] = params[i];
        }
        res[params.length] = param;
        return res;
    }

    public static Map<String, String> withFormHeaders(Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        // Overwrites any Content-Type already present; a non-null map is changed in place and
        // returned.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }
}
