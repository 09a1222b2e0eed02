package com.yi2580.supportwebview.bridge;

/**
 * Stand-in for the yi2580 supportwebview: code that a page calls by name through the bridge of
 * a SupportWebView.
 */
public interface BridgeHandler {
    void handle(String data, BridgeCallback callback);
}
