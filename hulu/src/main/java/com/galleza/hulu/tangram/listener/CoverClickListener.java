package com.galleza.hulu.tangram.listener;

import android.view.View;

/** Taps on the parts of a card's view; the card overrides those it handles. */
public interface CoverClickListener {
    default void onAddClick(View v) {
    }

    default void onBuyClick(View v) {
    }

    default void onCoverClick(View v) {
    }

    default void onHeaderClick(View v) {
    }

    default void onItemClick(View v) {
    }

    default void onMediaHeaderClick(View v) {
    }
}
