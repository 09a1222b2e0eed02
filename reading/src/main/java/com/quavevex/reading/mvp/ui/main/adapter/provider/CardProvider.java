/*
 * Binds one card layout for every template type; each subclass only fixes the view type it
 * registers under. convert picks the intro text, the background colour and the publisher from the
 * item. It then fills the six cover slots from the card's resource list, which resourcesOf takes
 * from a Discover or a ModuleResource. Visibility and tags are set on every bind, so a recycled
 * holder starts clean.
 */
package com.quavevex.reading.mvp.ui.main.adapter.provider;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;

import java.util.List;

/**
 * A card of the discover, homepage, member and points lists, by its template type: its title and
 * intro on its main colour, its publisher, up to six covers of its resources (each tagged with its
 * resource under R.id.v_resource and handed to the page when tapped), and its more button.
 */
public class CardProvider extends SupportMultipleItemRvAdapter.ItemProvider<BaseResource, BaseViewHolder> {
    /**
     * The number of slots caps how many covers are shown, and it also sets the threshold for the
     * more button.
     */
    private static final int[] COVERS = {R.id.iv_resource_cover_one, R.id.iv_resource_cover_two,
            R.id.iv_resource_cover_three, R.id.iv_resource_cover_four, R.id.iv_resource_cover_five,
            R.id.iv_resource_cover_six};
    private final int viewType;

    public CardProvider(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_provider_card;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseResource data, int position) {
        MyViewHolder holder = (MyViewHolder) helper;
        // Null for items that are neither Discover nor ModuleResource. Such a card shows itself as
        // its only cover.
        List<? extends BaseResource> resources = resourcesOf(data);
        String intro = data.getSummary();
        // A Discover with a non-empty sub name uses that name instead of the summary. A
        // SimpleResourceItem with an empty summary falls back to its intro; for example, summary
        // "" and intro "abc" give "abc".
        if (data instanceof Discover && !TextUtils.isEmpty(((Discover) data).getResourceSubName())) {
            intro = ((Discover) data).getResourceSubName();
        } else if (data instanceof SimpleResourceItem && TextUtils.isEmpty(intro)) {
            intro = ((SimpleResourceItem) data).getIntro();
        }
        holder.setText(R.id.tv_resource_name, data.getResourceName())
                .setText(R.id.tv_resource_intro, intro)
                .setGone(R.id.tv_resource_intro, !TextUtils.isEmpty(intro))
                .addOnClickListener(R.id.tv_resource_more, R.id.layout_publisher);
        // Only Discover and SimpleResourceItem carry a main colour; any other item gets null here.
        String mainColor = data instanceof Discover ? ((Discover) data).getMainColor()
                : data instanceof SimpleResourceItem ? ((SimpleResourceItem) data).getMainColor() : null;
        // A null or empty colour gives opaque white (0xFFFFFFFF).
        holder.itemView.setBackgroundColor(TextUtils.isEmpty(mainColor) ? 0xFFFFFFFF : ColorUtils.parseColor(mainColor));
        // The publisher comes from the first resource when that resource is a SimpleResourceItem,
        // otherwise from the card itself. If neither applies, the publisher header is hidden.
        SimplePublisher store = null;
        if (resources != null && !resources.isEmpty() && resources.get(0) instanceof SimpleResourceItem) {
            store = ((SimpleResourceItem) resources.get(0)).getStore();
        } else if (data instanceof SimpleResourceItem) {
            store = ((SimpleResourceItem) data).getStore();
        }
        holder.setGone(R.id.layout_publisher, store != null);
        if (store != null) {
            holder.setText(R.id.tv_publisher_name, store.getResourceName());
            ((MyViewHolder) holder).loadImage(R.id.iv_publisher_logo, store.getDisplayImageUrl());
        }
        for (int i = 0; i < COVERS.length; i++) {
            View cover = holder.getView(COVERS[i]);
            // Worked cases: two resources fill slots 0 and 1 and hide slots 2 to 5. A null list
            // shows the card itself in slot 0 only. An empty list hides all six slots.
            BaseResource resource = resources != null && i < resources.size() ? resources.get(i)
                    : (i == 0 && resources == null ? data : null);
            cover.setVisibility(resource == null ? View.GONE : View.VISIBLE);
            // The tag is set even when it is null, so a recycled cover never keeps the resource of
            // an earlier card.
            cover.setTag(R.id.v_resource, resource);
            if (resource != null) {
                holder.loadImage(COVERS[i], resource.getCoverImageUrl(), R.color.color_img_placeholder);
                holder.addOnClickListener(COVERS[i]);
            }
        }
        // The more button shows only when there are more resources than slots; for example, seven
        // resources show it, six do not.
        holder.setGone(R.id.tv_resource_more, resources != null && resources.size() > COVERS.length);
        // Only the discover page (its items are Discover) opens the store from this button.
        holder.setGone(R.id.btn_magazine_store, data instanceof Discover && data.getResourceType() == 1);
        // The store button gets a click listener only for Discover items, since no other item can
        // show the button.
        if (data instanceof Discover) {
            holder.addOnClickListener(R.id.btn_magazine_store);
        }
    }

    private static List<? extends BaseResource> resourcesOf(BaseResource data) {
        if (data instanceof Discover) {
            return ((Discover) data).getResources();
        }
        if (data instanceof ModuleResource) {
            return ((ModuleResource) data).getResources();
        }
        return null;
    }
}
