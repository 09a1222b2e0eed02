package com.quavevex.reading.mvp.ui.user.adapter.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;

/**
 * The rows of template type 1.
 */
public class MemberResourceProvider extends CardProvider {
    private BaseQuickAdapter adapter;

    public MemberResourceProvider(BaseQuickAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
