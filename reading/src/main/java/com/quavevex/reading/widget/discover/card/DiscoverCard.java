/*
 * Base for the rounded, shadowed cards of the discover gallery: the constructor lets a subclass
 * build its views through initView, then applies the white background, corner radius and shadow.
 * bind records the item's position and data for the subclass. The gallery listener is held only
 * weakly, so getGalleryListener may yield null. Measure and layout are wrapped in trace sections
 * named after the concrete subclass.
 */
package com.quavevex.reading.widget.discover.card;

import android.content.Context;
import android.os.Trace;

import androidx.core.content.ContextCompat;

import com.quavevex.reading.R;
import com.quavevex.reading.mvp.model.entity.resource.expand.Discover;
import com.quavevex.reading.widget.discover.GalleryListener;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.lang.ref.WeakReference;

public abstract class DiscoverCard extends QMUIFrameLayout implements DiscoverCardCallback {
    public enum CardType {
        ContentCard,
        StoreCard,
        ReadRankCard,
        HtmlCard,
        UserGuideCard,
        FriendRecommend,
        WeChatNewUserGuide,
        BookInventoryCard,
        /**
         * Its ordinal equals the number of constants declared above it.
         */
        TypeCount
    }

    protected Discover discover;
    protected WeakReference<GalleryListener> galleryListenerRef;
    protected int position;

    public DiscoverCard(Context context, GalleryListener listener) {
        super(context);
        galleryListenerRef = new WeakReference<>(listener);
        // Runs inside this constructor, before any subclass field initializer or constructor body,
        // so initView must not rely on subclass state.
        initView();
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_white));
        final int radius = context.getResources().getDimensionPixelSize(R.dimen.discover_card_radius);
        final int shadowSpace = context.getResources().getDimensionPixelSize(R.dimen.discover_card_shadow_spacing_horizontal);
        setRadiusAndShadow(radius, shadowSpace, 0.2f);
        // Lets children draw past the card's bounds instead of being clipped.
        setClipChildren(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Trace.beginSection("onMeasure: " + getClass().getSimpleName());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Trace.endSection();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Trace.beginSection("onLayout: " + getClass().getSimpleName());
        super.onLayout(changed, left, top, right, bottom);
        Trace.endSection();
    }

    /**
     * Only stores the values; overrides that skip super leave position and discover unset.
     */
    public void bind(int position, Discover discover, ImageLoader imageLoader) {
        this.position = position;
        this.discover = discover;
    }

    @Override
    public void onRecycle() {
    }

    public GalleryListener getGalleryListener() {
        if (galleryListenerRef == null) {
            return null;
        }
        return galleryListenerRef.get();
    }

    public abstract void initView();

}
