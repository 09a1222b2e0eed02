package com.quavevex.reading.mvp.ui.main.jsbridge;

/**
 * A browser page that the web page's script may ask for things (through the system interface):
 * to share, mark as favourite, open the menu, reload, or pay for a product.
 */
public interface JsBridgeHost {
    default void onShareClicked() {
    }

    default void onFavoriteClicked() {
    }

    default void onMenuClicked() {
    }

    default void refresh() {
    }

    default me.yokeyword.fragmentation.h getHostFragment() {
        return null;
    }

    default void showPayDialog(int type, String productName, String productIntro, String price, String productId) {
    }
}
