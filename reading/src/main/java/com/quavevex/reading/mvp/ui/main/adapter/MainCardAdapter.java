/*
 * Shows module cards in a list where each card is narrower than the screen. The view type of each
 * ModuleResource is its template type, and one of five registered card providers builds and binds
 * the row. getItemView inflates each row through the base class, then overrides its width with
 * itemWidth so every card has the same fixed width.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.app.util.ViewMetrics;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderVideoCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderImageCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderTextCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderStatCard;
import com.quavevex.reading.mvp.ui.main.adapter.provider.ProviderAvatarCard;

import java.util.List;

public class MainCardAdapter extends SupportMultipleItemRvAdapter {
    /**
     * The width is the screen width times 0.88266665, cut to an int. For example, 1080 gives 953.
     * It is computed once, when the adapter is built.
     */
    private int itemWidth = (int) (ViewMetrics.getScreenWidth() * 0.88266665f);

    public MainCardAdapter(@Nullable List data) {
        super(data);
        // Providers are registered through finishInitialize after super has the list, so this call
        // must come last.
        finishInitialize();
    }

    @Override
    protected int getViewType(Object o) {
        // Items must be ModuleResource instances. The template type is the view type and has to
        // match one of the five providers.
        return resolveTemplateType((ModuleResource) o);
    }

    protected int resolveTemplateType(ModuleResource moduleResource) {
        return moduleResource.getTemplateType();
    }

    @Override
    public void registerItemProvider() {
        providerDelegate.registerProvider(new ProviderTextCard());
        providerDelegate.registerProvider(new ProviderAvatarCard());
        providerDelegate.registerProvider(new ProviderStatCard());
        providerDelegate.registerProvider(new ProviderImageCard());
        providerDelegate.registerProvider(new ProviderVideoCard());
    }

    @NonNull
    public MyViewHolder onCreateMyViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This calls the base onCreateViewHolder directly, because calling the overridden one
        // would recurse forever. The cast needs the base class to create MyViewHolder instances.
        return (MyViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateMyViewHolder(parent, viewType);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        // The layout params that come back from inflation are cast to RecyclerView.LayoutParams.
        // Only the width changes, and the height stays as the layout defines it.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth;
        return view;
    }
}
