/*
 * Gives template type 2 rows their provider by passing 2 to the CardProvider constructor, and
 * keeps the adapter it was built with so getAdapter can return it.
 */
package com.quavevex.reading.mvp.ui.user.adapter.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;

/**
 * The rows of template type 2.
 */
public class MemberCardProvider extends CardProvider {
    private BaseQuickAdapter adapter;

    public MemberCardProvider(BaseQuickAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
