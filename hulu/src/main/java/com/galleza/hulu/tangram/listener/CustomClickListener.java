/*
 * Each of these handlers takes the tapped view and does nothing by default, so a card implements
 * this one interface and overrides only its own taps. It declares every handler of the other
 * listener interfaces here under the same names, and CoverClickListener extends it unchanged.
 */
package com.galleza.hulu.tangram.listener;

import android.view.View;

/** Taps on the parts of a card's view; the card overrides those it handles. */
public interface CustomClickListener {
    default void onAddClick(View v) {
    }

    default void onBuyClick(View v) {
    }

    default void onClick(View v) {
    }

    default void onCloseClick(View v) {
    }

    default void onCollectClick(View v) {
    }

    default void onCoverClick(View v) {
    }

    default void onCustomClick(View v) {
    }

    default void onFollowClick(View v) {
    }

    default void onHeaderClick(View v) {
    }

    default void onIntroClick(View v) {
    }

    default void onItemClick(View v) {
    }

    default void onMediaHeaderClick(View v) {
    }

    default void onMessageClick(View v) {
    }

    default void onMoreClick(View v) {
    }

    default void onPraiseClick(View v) {
    }

    default void onShareClick(View v) {
    }

    default void onSubmitClick(View v) {
    }
}
