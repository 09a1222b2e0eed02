/*
 * Shows member-center modules in one list, where each ModuleResourceItem is drawn by one of four
 * item providers chosen through the item's template type, which serves as the view type. The
 * providers are registered on the adapter's provider delegate, and three of them receive the
 * adapter itself so they can reach it while binding.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.Nullable;

import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.ui.user.adapter.provider.MemberCardProvider;
import com.quavevex.reading.mvp.ui.user.adapter.provider.MemberGoodsProvider;
import com.quavevex.reading.mvp.ui.user.adapter.provider.MemberHeaderProvider;
import com.quavevex.reading.mvp.ui.user.adapter.provider.MemberResourceProvider;

import java.util.List;

public class MemberCenterAdapter extends SupportMultipleItemRvAdapter<ModuleResourceItem, MyViewHolder> {

    public MemberCenterAdapter(@Nullable List<ModuleResourceItem> data) {
        super(data);
        // Runs after super(data) has stored the list, so provider setup happens on an adapter that
        // already holds its data.
        finishInitialize();
    }

    @Override
    protected int getViewType(ModuleResourceItem item) {
        return item.getTemplateType();
    }

    @Override
    public void registerItemProvider() {
        providerDelegate.registerProvider(new MemberHeaderProvider());
        providerDelegate.registerProvider(new MemberResourceProvider(this));
        providerDelegate.registerProvider(new MemberCardProvider(this));
        providerDelegate.registerProvider(new MemberGoodsProvider(this));
    }
}
