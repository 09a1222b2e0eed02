package com.yi2580.supportwebview.bridge;

/**
 * Stand-in for the yi2580 supportwebview: the answer of a handler to the page that called it.
 */
public interface BridgeCallback {
    void onCallBack(String data);
}
