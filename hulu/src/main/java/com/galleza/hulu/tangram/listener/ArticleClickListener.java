package com.galleza.hulu.tangram.listener;

import android.view.View;

/** Taps on the parts of a card's view; the card overrides those it handles. */
public interface ArticleClickListener {
    default void onCollectClick(View v) {
    }

    default void onCoverClick(View v) {
    }

    default void onFollowClick(View v) {
    }

    default void onHeaderClick(View v) {
    }

    default void onIntroClick(View v) {
    }

    default void onItemClick(View v) {
    }

    default void onMessageClick(View v) {
    }

    default void onMoreClick(View v) {
    }

    default void onPraiseClick(View v) {
    }

    default void onShareClick(View v) {
    }
}
