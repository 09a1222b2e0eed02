/*
 * Unchecked exception pairing a message with an integer error code, read back through getErrorCode
 * so callers can compare it with the ERROR_CODE_ constants declared here.
 */
package com.quavevex.reading.app.util;

public class BusinessException extends RuntimeException {
    public static final int ERROR_CODE_2005 = 2005;
    public static final int ERROR_CODE_4001 = 4001;
    public static final int ERROR_CODE_2016 = 2016;
    public static final int ERROR_CODE_2015 = 2015;
    public static final int ERROR_CODE_2115 = 2115;
    public static final int ERROR_CODE_2116 = 2116;
    public static final int ERROR_CODE_2111 = 2111;
    public static final int ERROR_CODE_2112 = 2112;
    private int errorCode;
    public BusinessException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }
    public int getErrorCode() {
        return errorCode;
    }
}
