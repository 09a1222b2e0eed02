package com.quavevex.reading.mvp.ui.main.adapter.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The headers of the homepage modules (template type 102), in the adapter that shows them.
 */
public class ProviderModuleHeader extends CardProvider {
    private final BaseQuickAdapter adapter;

    public ProviderModuleHeader(BaseQuickAdapter adapter) {
        super(102);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
