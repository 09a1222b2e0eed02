package com.galleza.hulu.tangram.listener;

import android.view.View;

/** Taps on the parts of a card's view; the card overrides those it handles. */
public interface RecommendUserClickListener {
    default void onCloseClick(View v) {
    }

    default void onHeaderClick(View v) {
    }

    default void onItemClick(View v) {
    }

    default void onSubmitClick(View v) {
    }
}
