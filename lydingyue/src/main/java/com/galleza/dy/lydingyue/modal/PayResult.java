/*
 * Parses the raw text once in the constructor and afterwards only exposes the three parts through
 * getters.
 */
package com.galleza.dy.lydingyue.modal;

import android.text.TextUtils;

/**
 * The result text of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split into
 * its parts ("9000" is a paid order).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Null or empty input leaves all three fields null.
            return;
        }
        // Each part between semicolons is matched by its key prefix. resultStatus is tested before
        // result because resultStatus also starts with result, and the other order would store the
        // status under result.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Takes the text between key={ and the last } of the part, e.g. resultStatus={9000} gives
        // 9000. A missing prefix, or a closing brace before the prefix, gives an empty string.
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        return start < 0 || end < start ? "" : part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Rebuilds the raw format from the fields, and unset fields print as null, e.g.
        // resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
