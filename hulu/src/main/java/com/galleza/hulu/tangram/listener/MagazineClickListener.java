package com.galleza.hulu.tangram.listener;

import android.view.View;

/** Taps on the parts of a card's view; the card overrides those it handles. */
public interface MagazineClickListener {
    default void onCoverClick(View v) {
    }

    default void onItemClick(View v) {
    }

    default void onSubmitClick(View v) {
    }
}
