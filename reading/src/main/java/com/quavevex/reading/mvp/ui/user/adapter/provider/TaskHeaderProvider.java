package com.quavevex.reading.mvp.ui.user.adapter.provider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;

/**
 * The rows of template type 0.
 */
public class TaskHeaderProvider extends CardProvider {
    private BaseQuickAdapter adapter;

    public TaskHeaderProvider(BaseQuickAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
