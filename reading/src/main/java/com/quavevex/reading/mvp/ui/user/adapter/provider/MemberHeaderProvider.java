package com.quavevex.reading.mvp.ui.user.adapter.provider;

import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;

/**
 * The rows of template type 0.
 */
public class MemberHeaderProvider extends CardProvider {
    public MemberHeaderProvider() {
        super(0);
    }
}
