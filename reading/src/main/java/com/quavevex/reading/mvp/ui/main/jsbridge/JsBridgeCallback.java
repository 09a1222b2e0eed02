package com.quavevex.reading.mvp.ui.main.jsbridge;

/**
 * The reader page that the article's script may ask for things (through the app interface): open
 * a resource, share the text, go to the next article, show the menus and settings, and so on.
 * Favourite and reload are the user menu's actions, so they hand on to the UserMenuCallback ones.
 */
public interface JsBridgeCallback extends com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback {
    default void openResource(Object resource) {
    }

    default void shareArticle(String articleContent) {
    }

    default void onLoadNextArticle() {
    }

    default void onLoadEmpty() {
    }

    default void openInMainActivity() {
    }

    default void reloadArticle() {
        onRefreshClick();
    }

    default void showSettingDialog() {
    }

    default void toggleFavorite() {
        onFavoriteClick();
    }

    default void showArticleMenu() {
    }

    default void showUserMenu() {
    }
}
