/*
 * Shows discover items through one item provider per template. Each Discover item's
 * getTemplateType() is its view type, and the providers registered in registerItemProvider create
 * and bind the rows. onCreateViewHolder sends holder creation through onCreateMyViewHolder, so
 * every holder is handed out as a MyViewHolder.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderTopicCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderVideoCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderImageCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderWideCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderTextCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderQuote;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderGallery;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderLinkCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderStatCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderAvatarCard;

import java.util.List;

public class DiscoverViewAdapter extends SupportMultipleItemRvAdapter {
    private int itemWidth;

    public DiscoverViewAdapter(@Nullable List list) {
        super(list);
        // finishInitialize is called last, after super has been given the list. That is why the
        // providers registered below are set up only once the adapter itself is built.
        finishInitialize();
    }

    @Override
    protected int getViewType(Object o) {
        return resolveTemplateType((Discover) o);
    }

    /**
     * Every item must be a Discover. The template type is returned unchanged, so it must match the
     * view type of one of the registered providers.
     */
    protected int resolveTemplateType(Discover moduleResource) {
        return moduleResource.getTemplateType();
    }

    @Override
    public void registerItemProvider() {
        // Ten providers are registered, one for each card template. A template type with no
        // provider here has nothing to create or bind its row.
        providerDelegate.registerProvider(new ProviderTextCard());
        providerDelegate.registerProvider(new ProviderAvatarCard());
        providerDelegate.registerProvider(new ProviderStatCard());
        providerDelegate.registerProvider(new ProviderImageCard());
        providerDelegate.registerProvider(new ProviderVideoCard());
        providerDelegate.registerProvider(new ProviderGallery());
        providerDelegate.registerProvider(new ProviderQuote());
        providerDelegate.registerProvider(new ProviderLinkCard());
        providerDelegate.registerProvider(new ProviderTopicCard());
        providerDelegate.registerProvider(new ProviderWideCard());
    }

    @NonNull
    public MyViewHolder onCreateMyViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This calls super.onCreateViewHolder directly. Calling the overridden onCreateViewHolder
        // instead would loop back here without end. The cast needs the base class to build
        // MyViewHolder instances.
        return (MyViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder creation goes through onCreateMyViewHolder, so subclasses can work with the
        // MyViewHolder type.
        return onCreateMyViewHolder(parent, viewType);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // The inflated view is returned unchanged. Unlike the main card rows, these rows keep the
        // width from their layout.
        return super.getItemView(layoutResId, parent);
    }
}
