/*
 * Builds the homepage from ModuleResourceItem entries, using item providers for each module
 * template. getViewType returns each item's template type. registerItemProvider registers the
 * matching providers once, when finishInitialize is called in the constructor. The module header
 * provider gets a reference to this adapter, which it can use to reach the adapter's data or
 * state.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import androidx.annotation.Nullable;

import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderCompactCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.CardProvider;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderBanner;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderModuleFooter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderSectionHeader;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderFooter;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderDivider;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderNewsItem;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderHeroCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderListRow;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderModuleHeader;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderEmptyState;

import java.util.List;

// Homepage adapter backed by item providers for the homepage module templates.
public class HomepageAdapter extends SupportMultipleItemRvAdapter<ModuleResourceItem, MyViewHolder> {

    public HomepageAdapter(@Nullable List<ModuleResourceItem> data) {
        super(data);
        // finishInitialize runs only after super has stored the list. The providers are registered
        // through it, so it must stay the last step of the constructor.
        finishInitialize();
    }

    @Override
    protected int getViewType(ModuleResourceItem item) {
        // The template type is used as the view type without change. Each value that occurs in the
        // data needs a provider registered below.
        return item.getTemplateType();
    }

    @Override
    public void registerItemProvider() {
        // Nine single-template providers come first. The module footer, the two template-32 card
        // providers and the module header are added after them.
        providerDelegate.registerProvider(new ProviderHeroCard());
        providerDelegate.registerProvider(new ProviderNewsItem());
        providerDelegate.registerProvider(new ProviderCompactCard());
        providerDelegate.registerProvider(new ProviderBanner());
        providerDelegate.registerProvider(new ProviderSectionHeader());
        providerDelegate.registerProvider(new ProviderDivider());
        providerDelegate.registerProvider(new ProviderFooter());
        providerDelegate.registerProvider(new ProviderListRow());
        providerDelegate.registerProvider(new ProviderEmptyState());
        // the module footer, and the alternating rows of template 32 (32 and 320)
        providerDelegate.registerProvider(new ProviderModuleFooter());
        // The same provider class is used twice, with the view type as its constructor argument.
        // Rows of type 32 and type 320 are therefore bound by the same code.
        providerDelegate.registerProvider(new CardProvider(32));
        providerDelegate.registerProvider(new CardProvider(320));
        // This is the only provider built with the adapter itself, so it can work with the adapter
        // it belongs to.
        providerDelegate.registerProvider(new ProviderModuleHeader(this));
    }
}
