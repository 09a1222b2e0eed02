package com.quavevex.reading.mvp.ui.user.dialog;

/**
 * What the user menu tells the page that opened it; a page takes the items it offers and leaves
 * the rest.
 */
public interface UserMenuCallback {
    default void onUserCenterClick() {
    }

    default void onLoginClick() {
    }

    default void onCardBagClick() {
    }

    default void onMemberCardClick() {
    }

    default void onShareClick() {
    }

    default void onFavoriteClick() {
    }

    default void onSpeechClick() {
    }

    default void onFontClick() {
    }

    default void onRefreshClick() {
    }

    default void onSettingClick() {
    }
}
