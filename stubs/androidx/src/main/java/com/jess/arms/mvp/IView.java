package com.jess.arms.mvp;

import androidx.annotation.NonNull;

/**
 * Stand-in for MVPArms' view interface. Callers use the short names z_/A_ (showLoading), D_/E_
 * (hideLoading) and a_ (showMessage) beside the long ones; each short name hands on to its long
 * one, and showMessage and a_ hand on to each other, so a view implements one of the two.
 */
public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
        a_(message);
    }

    default void killMyself() {
    }

    default void z_() {
        showLoading();
    }

    default void A_() {
        showLoading();
    }

    default void D_() {
        hideLoading();
    }

    default void E_() {
        hideLoading();
    }

    default void a_(@NonNull String message) {
        showMessage(message);
    }
}
