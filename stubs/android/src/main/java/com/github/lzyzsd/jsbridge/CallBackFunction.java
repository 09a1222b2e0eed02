package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge: receives the answer to a bridge call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
