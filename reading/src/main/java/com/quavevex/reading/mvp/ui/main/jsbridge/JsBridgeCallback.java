package com.quavevex.reading.mvp.ui.main.jsbridge;

/**
 * The reader page that the article's script may ask for things (through the app interface): open
 * a resource, share the text, go to the next article, show the menus and settings, and so on.
 */
public interface JsBridgeCallback {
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
    }

    default void showSettingDialog() {
    }

    default void toggleFavorite() {
    }

    default void showArticleMenu() {
    }

    default void showUserMenu() {
    }
}
