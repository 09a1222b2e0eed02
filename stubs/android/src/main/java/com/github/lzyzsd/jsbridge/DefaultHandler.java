package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge: the default handler, which answers every message it gets with a fixed
 * acknowledgement.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
