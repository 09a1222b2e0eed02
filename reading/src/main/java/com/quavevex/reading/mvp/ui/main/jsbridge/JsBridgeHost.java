package com.quavevex.reading.mvp.ui.main.jsbridge;

/**
 * A browser page that the web page's script may ask for things (through the system interface):
 * to share, mark as favourite, open the menu, reload, or pay for a product. Share, favourite and
 * reload are the same actions as the user menu's, so they hand on to the UserMenuCallback ones.
 */
public interface JsBridgeHost extends com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback {
    default void onShareClicked() {
        onShareClick();
    }

    default void onFavoriteClicked() {
        onFavoriteClick();
    }

    default void onMenuClicked() {
    }

    default void refresh() {
        onRefreshClick();
    }

    default me.yokeyword.fragmentation.h getHostFragment() {
        return null;
    }

    default void showPayDialog(int type, String productName, String productIntro, String price, String productId) {
    }
}
