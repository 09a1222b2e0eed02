package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge: code the page calls by name (or, for the default handler, without a
 * name); it answers through the function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
