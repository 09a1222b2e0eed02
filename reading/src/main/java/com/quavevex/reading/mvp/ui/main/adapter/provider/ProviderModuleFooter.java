package com.quavevex.reading.mvp.ui.main.adapter.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

/**
 * The footer row that ends a homepage module (template type 103, made by MainHomepagePresenter):
 * the gap before the next module.
 */
public class ProviderModuleFooter extends SupportMultipleItemRvAdapter.ItemProvider<BaseResource, BaseViewHolder> {

    @Override
    public int viewType() {
        return 103;
    }

    @Override
    public int layout() {
        return R.layout.item_homepage_module_footer;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseResource data, int position) {
    }
}
