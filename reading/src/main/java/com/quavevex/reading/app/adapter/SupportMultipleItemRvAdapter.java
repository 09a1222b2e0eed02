package com.quavevex.reading.app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The program's list adapter whose rows come from item providers, one per view type: the subclass
 * tells each item's type (getViewType) and registers the providers (registerItemProvider, run by
 * finishInitialize); a provider gives its type's layout and binds its rows.
 */
public abstract class SupportMultipleItemRvAdapter<T, V extends BaseViewHolder> extends SupportQuickAdapter<T, V> {
    protected ProviderDelegate providerDelegate;
    /** The same delegate as {@link #providerDelegate}. */
    protected ProviderDelegate mProviderDelegate;

    public SupportMultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the providers; the subclass calls it once at the end of its constructor. */
    public void finishInitialize() {
        providerDelegate = new ProviderDelegate();
        mProviderDelegate = providerDelegate;
        registerItemProvider();
    }

    /** The view type of the item, the type of the provider that shows it. */
    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : getViewType(item);
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemProvider provider = providerDelegate.getProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType + " in " + getClass().getName());
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(@NonNull V helper, T item) {
        ItemProvider provider = providerDelegate.getProvider(helper.getItemViewType());
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
    }

    /** The providers of an adapter by their view type. */
    public static class ProviderDelegate {
        private final SparseArray<ItemProvider> providers = new SparseArray<>();

        public void registerProvider(ItemProvider provider) {
            providers.put(provider.viewType(), provider);
        }

        public ItemProvider getProvider(int viewType) {
            return providers.get(viewType);
        }
    }

    /** Shows the rows of one view type: its layout, and the binding of an item to a row. */
    public abstract static class ItemProvider<T, V extends BaseViewHolder> {
        protected android.content.Context mContext;

        public abstract int viewType();

        @LayoutRes
        public abstract int layout();

        public abstract void convert(@NonNull V helper, T data, int position);
    }
}
