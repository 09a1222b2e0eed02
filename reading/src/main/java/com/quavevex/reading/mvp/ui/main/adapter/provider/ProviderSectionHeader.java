package com.quavevex.reading.mvp.ui.main.adapter.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

/**
 * The header row of a homepage module (template type 101, made by MainHomepagePresenter): the
 * module's name in its main colour and, when the module has more (showMore 1), the more button
 * (R.id.btn_module_more, handled by the page).
 */
public class ProviderSectionHeader extends SupportMultipleItemRvAdapter.ItemProvider<BaseResource, BaseViewHolder> {

    @Override
    public int viewType() {
        return 101;
    }

    @Override
    public int layout() {
        return R.layout.item_homepage_module_header;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseResource data, int position) {
        SimpleResourceItem item = (SimpleResourceItem) data;
        helper.setText(R.id.tv_module_name, item.getResourceName())
                .setGone(R.id.btn_module_more, item.getShowMore() == 1)
                .addOnClickListener(R.id.btn_module_more);
        if (!TextUtils.isEmpty(item.getMainColor())) {
            helper.setTextColor(R.id.tv_module_name, ColorUtils.parseColor(item.getMainColor()));
        }
    }
}
