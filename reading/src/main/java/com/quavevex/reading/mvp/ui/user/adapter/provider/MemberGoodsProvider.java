/*
 * Same shape as the type 2 provider, but it passes 3 to the CardProvider constructor; the adapter
 * is only stored and handed back by getAdapter.
 */
package com.quavevex.reading.mvp.ui.user.adapter.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;

/**
 * The rows of template type 3.
 */
public class MemberGoodsProvider extends CardProvider {
    private BaseQuickAdapter adapter;

    public MemberGoodsProvider(BaseQuickAdapter adapter) {
        super(3);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
