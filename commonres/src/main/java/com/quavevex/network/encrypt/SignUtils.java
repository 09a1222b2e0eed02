/*
 * Loads the NetworkEncrypt native library when the class initializes and exposes one native method
 * that returns a sign string.
 */
package com.quavevex.network.encrypt;

public class SignUtils {
    static {
        System.loadLibrary("NetworkEncrypt");
    }

    /**
     * 签名，由 NetworkEncrypt 本地库计算
     */
    public static native String getHttpSign(Object context, String url, String requestID, String paramsOver30);
}
